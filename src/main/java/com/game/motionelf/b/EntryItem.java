/*
 * Holds the title, address and rank of one child of the CatalogEntry given at construction.
 */
package com.game.motionelf.b;

/**
 * Child entry
 * 
 */
public class EntryItem {

	private String title;

	private String url;

	final CatalogEntry owner;

	private int rank;

	public EntryItem(CatalogEntry entry) {
		this.owner = entry;
		// rank starts at -1 so an item never given a rank stays distinct from rank 0. title and
		// url start null.
		this.rank = -1;
	}

	public int getRank() {
		return this.rank;
	}

	public void setRank(int i) {
		this.rank = i;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public String getTitle() {
		return this.title;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public String getUrl() {
		return this.url;
	}

}
