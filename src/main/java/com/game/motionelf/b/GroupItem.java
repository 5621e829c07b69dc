/*
 * Holds the title, subtitle, address and rank of one item of the ItemGroup given at construction.
 * The three strings start null.
 */
package com.game.motionelf.b;

/**
 * Ranked display item
 * 
 */
public class GroupItem {

	private String title;

	private String subtitle;

	private String url;

	final ItemGroup owner;

	private int rank;

	public GroupItem(ItemGroup group) {
		this.owner = group;
		// rank starts at -1 so an item never given a rank stays distinct from rank 0.
		this.rank = -1;
	}

	public int getRank() {
		return this.rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

}
