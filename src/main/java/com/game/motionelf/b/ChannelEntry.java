/*
 * Mutable record for one downloadable app: name, version code, icon URL and download URL, each
 * starting as an empty string or zero, so getters return a usable value before any setter runs.
 */
package com.game.motionelf.b;

public class ChannelEntry {
	
	private String appName = "";
	private int versionCode = 0;
	private String iconUrl = "";
	private String downloadUrl = "";
	
	public String getDownloadUrl(){
		return this.downloadUrl;
	}
	
	public void setVersionCode(int versionCode){
		this.versionCode = versionCode;
	}
	
	public void setDownloadUrl(String downloadUrl){
		this.downloadUrl = downloadUrl;
	}
	
	public String getAppName(){
		return this.appName;
	}
	
	public void setAppName(String name){
		this.appName = name;
	}
	
	public int getVersionCode(){
		return this.versionCode;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}
	
	/**
	 * Any non-empty string counts, even one holding only spaces; a null stored through
	 * setDownloadUrl would make this equals call throw.
	 */
	public boolean hasDownloadUrl(){
		return !this.downloadUrl.equals("");
	}
}
