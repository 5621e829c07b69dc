/*
 * Holds the title, subtitle, address and position of one entry of the PageGroup given at
 * construction.
 */
package com.game.motionelf.b;

/**
 * Paged list entry
 * 
 */
public class PageEntry {

	private String subtitle;

	private int position;

	private String title;

	private String url;

	final PageGroup owner;

	public PageEntry(PageGroup group) {
		this.owner = group;
		// position starts at -1 while the strings stay null, so an entry whose position was never
		// set stays distinct from position 0.
		this.position = -1;
	}

	public int getPosition() {
		return this.position;
	}

	public void setPosition(int value) {
		this.position = value;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public String getTitle() {
		return this.title;
	}

	public void setSubtitle(String value) {
		this.subtitle = value;
	}

	public void setUrl(String value) {
		this.url = value;
	}

}
