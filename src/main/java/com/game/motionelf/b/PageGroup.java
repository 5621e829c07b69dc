/*
 * Holds a group id and a list of entries that starts empty. setEntries replaces that list with the
 * caller's own, which getEntries then returns unchanged.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Paged grouping container
 * 
 */
public class PageGroup {

	private int groupId;

	private ArrayList entries;

	public PageGroup() {
		this.entries = new ArrayList();
	}

	public ArrayList getEntries() {
		return this.entries;
	}

	public void setEntries(ArrayList value) {
		this.entries = value;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

}
