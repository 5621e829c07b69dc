/*
 * Holds an id, a name, an order and an icon path. The constructor sets nothing, so the strings
 * start null and the numbers at 0 until their setters run.
 */
package com.game.motionelf.b;

/**
 * Configurable item
 * 
 */
public class NamedItem {

	private int id;

	private String name;

	private int order;

	private String iconPath;

	public NamedItem() {
	}

	public int getId() {
		return this.id;
	}

	public void setId(int value) {
		this.id = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getName() {
		return this.name;
	}

	public void setOrder(int value) {
		this.order = value;
	}

	public void setIconPath(String value) {
		this.iconPath = value;
	}

	public String getIconPath() {
		return this.iconPath;
	}

}
