package com.game.motionelf.b;

import com.tormeren.config.Profile;

/**
 * Lightweight display item
 * 
 */
public class AppShortcut {

	/**
	 * Strings start empty and priority at 1. icon alone starts null, so getIcon can return null
	 * until setIcon is called.
	 */
	private String desc = "";

	private String version = "";

	private Profile icon = null;

	private String label = "";

	private int priority = 1;

	private String url = "";

	/**
	 * A new shortcut is disabled until setEnabled(true).
	 */
	private boolean enabled = false;

	public Profile getIcon() {
		return this.icon;
	}

	public AppShortcut() {
	}

	public void setPriority(int paramInt) {
		this.priority = paramInt;
	}

	public void setIcon(Profile paramProfile) {
		this.icon = paramProfile;
	}

	public void setDesc(String paramString) {
		this.desc = paramString;
	}

	public void setEnabled(boolean paramBoolean) {
		this.enabled = paramBoolean;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setVersion(String paramString) {
		this.version = paramString;
	}

	public int getPriority() {
		return this.priority;
	}

	public void setUrl(String paramString) {
		this.url = paramString;
	}

	public String getVersion() {
		return this.version;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public String getUrl() {
		return this.url;
	}

}
