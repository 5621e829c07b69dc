/*
 * Holds the name, icon address, address, size and position of one item of the PagedResult given at
 * construction.
 */
package com.game.motionelf.b;

/**
 * Generic result item
 * 
 */
public class PagedItem {

	private int position;

	private String iconUrl;

	private String name;

	private int size;

	private String url;

	final PagedResult owner;

	public PagedItem(PagedResult pr) {
		this.owner = pr;
		// position starts at -1 and size at 0, while the three strings stay null until their
		// setters run.
		this.position = -1;
	}

	public String getUrl() {
		return this.url;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setUrl(String val) {
		this.url = val;
	}

	public int getSize() {
		return this.size;
	}

	public void setPosition(int val) {
		this.position = val;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPosition() {
		return this.position;
	}

	public void setIconUrl(String val) {
		this.iconUrl = val;
	}

	public String getName() {
		return this.name;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

}
