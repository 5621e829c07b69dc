/*
 * Text label with colour, alpha (default 255), tag and a list of snapshots.
 */
package com.tormeren.config;

import java.util.ArrayList;

public class OverlayLabel {
	public int id = 0;
	public String text = "";
	public int color = 0;
	public int alpha = 255;
	public String tag = "";
	public ArrayList<ConfigSnapshot> items = new ArrayList<ConfigSnapshot>();

	/**
	 * Each snapshot goes through its own copy, so the new label shares neither its list nor its
	 * snapshots with this one.
	 */
	public OverlayLabel copy() {
		OverlayLabel ol = new OverlayLabel();
		ol.id = this.id;
		ol.text = this.text;
		ol.color = this.color;
		ol.alpha = this.alpha;
		ol.tag = this.tag;

		for (int i = 0; i < items.size(); ++i) {
			ConfigSnapshot s = (ConfigSnapshot)items.get(i);
			ol.items.add(s.copy());
		}
		return ol;
	}
}
