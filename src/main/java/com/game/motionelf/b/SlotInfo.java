/*
 * Holds a title with an index and a count. No constructor sets them, so the numbers start at 0 and
 * the title at null.
 */
package com.game.motionelf.b;

/**
 * Title with an index and a count.
 */
public class SlotInfo {
	
	private String title;
	private int index;
	private int count;
	
	
	public String getTitle() {
		return title;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIndex() {
		return index;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
	
	
	
}
