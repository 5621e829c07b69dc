/*
 * Holds an id and three untyped lists. copy gives new lists but the same elements, so a change to
 * an element shows in both groups.
 */
package com.tormeren.config;

import java.util.ArrayList;

public class LayoutGroup {
	public int id = -1;
	public ArrayList points = new ArrayList();
	public ArrayList shapes = new ArrayList();
	public ArrayList buttons = new ArrayList();

	// shallow copy: list elements are shared with the original
	public LayoutGroup copy() {
		LayoutGroup group = new LayoutGroup();
		group.id = this.id;

		group.points.addAll(this.points);
		group.shapes.addAll(this.shapes);
		group.buttons.addAll(this.buttons);
		return group;
	}
}
