/*
 * Holds three app lists with a version string and a source string. Each list starts empty, and its
 * setter replaces the list with the caller's own instead of copying it.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Three app lists with a version and a source string.
 */
public class AppConfig {
	
	/**
	 * A raw ArrayList, so element types are not checked. Each getter returns the live list, so a
	 * caller's changes show up here.
	 */
	private ArrayList blockedApps = new ArrayList();

	private ArrayList pinnedApps = new ArrayList();

	private ArrayList recentApps = new ArrayList();

	private String version = "";

	private String source = "";

	
	

	
	public ArrayList getRecentApps() {
		return this.recentApps;
	}

	
	public void setVersion(String version) {
		this.version = version;
	}

	
	public void setRecentApps(ArrayList value) {
		this.recentApps = value;
	}

	public ArrayList getBlockedApps() {
		return this.blockedApps;
	}

	
	public void setSource(String source) {
		this.source = source;
	}

	
	public void setBlockedApps(ArrayList value) {
		this.blockedApps = value;
	}

	public ArrayList getPinnedApps() {
		return this.pinnedApps;
	}

	
	public void setPinnedApps(ArrayList value) {
		this.pinnedApps = value;
	}

}
