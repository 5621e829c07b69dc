/*
 * Holds ten fields of one item of the ListPage given at construction: an id, count, order and
 * flags value, plus six strings (name, subtitle, note, badge, title and address). The constructor
 * sets only the owner, so the numbers start at 0 and the strings at null, and the string getters
 * can return null.
 */
package com.game.motionelf.b;

/**
 * Paged list item
 * 
 */
public class PageItem {

	private int id;

	private String name;

	private String subtitle;

	private int count;

	private int order;

	private String note;

	private int flags;

	private String badge;

	private String title;

	private String url;

	final ListPage owner;

	public PageItem(ListPage page) {
		this.owner = page;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBadge() {
		return this.badge;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setBadge(String val) {
		this.badge = val;
	}

	public int getId() {
		return this.id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getOrder() {
		return this.order;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

}
