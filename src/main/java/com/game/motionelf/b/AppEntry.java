/*
 * Holds one app record tied to the AppConfig passed at construction: an id, a sort order and four
 * text fields, each string starting empty.
 */
package com.game.motionelf.b;

/**
 * List entry belonging to an AppConfig.
 */
public class AppEntry {

	/**
	 * Set once in the constructor. Nothing in this class reads it, so it only records which
	 * AppConfig the entry belongs to.
	 */
	final AppConfig owner;

	private int id;

	private int sortOrder;

	private String name;

	private String iconUrl;

	private String description;

	private String category;

	public AppEntry(AppConfig parent) {
		this.owner = parent;
		// id starts at -1 and sortOrder at 1, so an untouched entry can be told apart from one
		// given id 0.
		this.id = -1;
		this.sortOrder = 1;
		this.name = "";
		this.iconUrl = "";
		this.description = "";
		this.category = "";
	}

	public int getId() {
		return this.id;
	}

	public void setId(int i) {
		this.id = i;
	}

	public void setName(String value) {
		this.name = value;
	}

	public int getSortOrder() {
		return this.sortOrder;
	}

	public void setIconUrl(String value) {
		this.iconUrl = value;
	}

	public void setSortOrder(int value) {
		this.sortOrder = value;
	}

	public String getName() {
		return this.name;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setCategory(String value) {
		this.category = value;
	}

	public String getDescription() {
		return this.description;
	}

	public String getCategory() {
		return this.category;
	}

}
