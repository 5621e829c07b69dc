/*
 * Holds a size and a list of entries that starts empty. setSize never looks at the list, so size
 * is whatever the caller stores.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Batch container
 * 
 */
public class Batch {

	private int size;

	private ArrayList entries = new ArrayList();

	public void setSize(int value) {
		this.size = value;
	}

	public void setEntries(ArrayList entries) {
		this.entries = entries;
	}

}
