/*
 * Holds one named, typed entry of the Catalog given at construction, along with a list of children
 * that starts empty. setChildren replaces that list with the caller's own, and name starts null.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Category item
 * 
 */
public class CatalogEntry {

	public int type;

	private String name;

	final Catalog owner;

	private ArrayList children;

	public CatalogEntry(Catalog catalog) {
		this.owner = catalog;
		this.children = new ArrayList();
	}

	public String getName() {
		return this.name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setChildren(ArrayList items) {
		this.children = items;
	}

	public ArrayList getChildren() {
		return this.children;
	}

}
