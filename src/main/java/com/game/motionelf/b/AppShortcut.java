/*
 * Holds a display item's label, description, version, address, priority, enabled flag and a
 * Profile used as its icon. The strings start empty, priority at 1 and enabled at false.
 */
package com.game.motionelf.b;

import com.tormeren.config.Profile;

/**
 * Lightweight display item
 * 
 */
public class AppShortcut {

	private String desc = "";

	private String version = "";

	/**
	 * Stays null until setIcon is called, so code that calls getIcon must handle null.
	 */
	private Profile icon = null;

	private String label = "";

	private int priority = 1;

	private String url = "";

	private boolean enabled = false;

	public Profile getIcon() {
		return this.icon;
	}

	public AppShortcut() {
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setIcon(Profile icon) {
		this.icon = icon;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getDesc() {
		return this.desc;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getPriority() {
		return this.priority;
	}

	public void setUrl(String url) {
		this.url = url;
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
