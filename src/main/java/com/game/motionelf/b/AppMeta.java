/*
 * Holds an app's name, package name, version and icon address, all starting as empty strings so
 * the getters return non-null until a setter stores null.
 */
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
		this.appName = "";
		this.packageName = "";
		this.version = "";
		this.iconUrl = "";
	}

	public String getVersion() {
		return this.version;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

}
