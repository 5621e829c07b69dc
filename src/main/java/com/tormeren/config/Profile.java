/*
 * Named profile holding touch points, buttons, overlays and an optional section.
 */
package com.tormeren.config;

import java.util.ArrayList;

public class Profile {
	public String name = "";
	public String alias = "";
	public int type = 0;
	public ArrayList touchPoints = new ArrayList(); // <KeyBinding2>
	public ArrayList buttons = new ArrayList(); // <KeyBinding>
	public ArrayList overlays = new ArrayList(); // <OverlayLabel>
	public LayoutGroup section = null;

	/**
	 * Touch points, buttons and overlays are copied deeply. section goes through LayoutGroup.copy,
	 * whose elements stay shared, so edits to section items affect both profiles. A null section
	 * stays null.
	 */
	public Profile copy() {
		Profile p = new Profile();
		p.name = this.name;
		p.alias = this.alias;
		p.type = this.type;

		for (int i = 0; i < touchPoints.size(); ++i) {
			KeyBinding2 kb = (KeyBinding2)touchPoints.get(i);
			p.touchPoints.add(kb.copy());
		}
		for (int i = 0; i < buttons.size(); ++i) {
			KeyBinding kb = (KeyBinding)buttons.get(i);
			p.buttons.add(kb.copy());
		}
		for (int i = 0; i < overlays.size(); ++i) {
			OverlayLabel ol = (OverlayLabel)overlays.get(i);
			p.overlays.add(ol.copy());
		}
		if (section != null)
			p.section = section.copy();
		else
			p.section = null;

		return p;
	}
}
