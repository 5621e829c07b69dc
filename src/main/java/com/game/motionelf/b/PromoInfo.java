/*
 * Holds seven promo fields, all starting empty or 0. Some getters are named differently from the
 * setters that fill them.
 */
package com.game.motionelf.b;

/**
 * Promo overlay (data object).
 * 
 */
public class PromoInfo {

	private String name = "";

	private String summary = "";

	private String imageUrl = "";

	private String linkUrl = "";

	private String date = "";

	private String tag = "";

	private int priority = 0;

	public void setPriority(int value) {
		this.priority = value;
	}

	public void setTag(String value) {
		this.tag = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setSummary(String value) {
		this.summary = value;
	}

	public void setImageUrl(String value) {
		this.imageUrl = value;
	}

	public void setLinkUrl(String value) {
		this.linkUrl = value;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * The reply's "type", the id of the game the video shows.
	 */
	public int getGameId() {
		return this.priority;
	}

	public String getName() {
		return this.name;
	}

	public String getTitle() {
		// Returns the same name field as getName.
		return this.name;
	}

	public String getIconUrl() {
		// Returns the value stored by setSummary.
		return this.summary;
	}

	public String getVideoUrl() {
		// Returns the value stored by setTag.
		return this.tag;
	}
}
