/*
 * Holds one page index and the list of items on that page. The list starts empty, setItems swaps
 * in the caller's list, and getItems returns it directly.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Paged list container
 * 
 */
public class ListPage {

	private int pageIndex;

	private ArrayList items;

	public ListPage() {
		this.items = new ArrayList();
	}

	public int getPageIndex() {
		return this.pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getItems() {
		return this.items;
	}

}
