/*
 * Holds a named section with a value, a count and an item list that starts empty.
 */
package com.game.motionelf.b;

import java.util.ArrayList;

/**
 * Category section
 * 
 */
public class Section {

	public String name;

	public String value;

	public int count;

	public ArrayList items;

	public Section(String name) {
		// name is first set to empty and then overwritten by the argument.
		this.name = "";
		this.value = "";
		this.count = 0;
		this.items = new ArrayList();
		this.name = name;
	}

}
