package com.game.motionelf.b;

/**
 * App metadata
 * 
 */
public class AppMeta {

	private String appName;

	private String packageName;

	private String version;

	private String iconUrl;

	public AppMeta() {
		// All four strings start empty rather than null, so getters return non-null until a setter
		// stores null.
		this.appName = "";
		this.packageName = "";
		this.version = "";
		this.iconUrl = "";
	}

	public String getVersion() {
		return this.version;
	}

	public void setAppName(String paramString) {
		this.appName = paramString;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setPackageName(String paramString) {
		this.packageName = paramString;
	}

	public void setVersion(String paramString) {
		this.version = paramString;
	}

	public void setIconUrl(String paramString) {
		this.iconUrl = paramString;
	}

}
