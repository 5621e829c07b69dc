/*
 * Collects CatalogEntry objects in insertion order through addEntry. version is a public field
 * that starts at 2, and the entries list starts empty.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Catalog category
 * 
 */
public class Catalog {

	public int version;

	private ArrayList entries;

	public Catalog() {
		this.version = 2;
		this.entries = new ArrayList();
	}

	public ArrayList getEntries() {
		return this.entries;
	}

	public void addEntry(CatalogEntry entry) {
		this.entries.add(entry);
	}

}
