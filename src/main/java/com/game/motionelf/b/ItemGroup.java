/*
 * Holds a group id and a list of items that starts empty. setItems replaces the list with the
 * caller's own instead of copying it.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Grouped display items
 * 
 */
public class ItemGroup {

	private int groupId;

	private ArrayList items = new ArrayList();

	public ArrayList getItems() {
		return this.items;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

}
