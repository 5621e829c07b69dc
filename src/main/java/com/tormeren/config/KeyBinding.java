/*
 * Mutable data for one key binding: position, key code, neighbour key slots, and nested touch
 * settings and actions.
 */
package com.tormeren.config;

import java.util.ArrayList;

public class KeyBinding {
	public int type = 0;
	public String label = "";
	public float x = 0.0f;
	public float y = 0.0f;

	public int keyCode = 0;
	public int repeatCount = 1;
	public int flags = 0;
	public int topKey = -1;
	public int bottomKey = -1;
	public int leftKey = -1;
	public int rightKey = -1;
	public KeyBinding3 extraSettings = null;

	public ArrayList subKeys = new ArrayList(); // <TouchSetting>
	public ArrayList actions = new ArrayList(); // <KeyBinding3>

	/**
	 * Deep copy: extraSettings and every entry in subKeys and actions are copied through their own
	 * copy methods, while strings are shared because they are immutable. The casts expect subKeys
	 * to hold only TouchSetting and actions only KeyBinding3; any other element throws
	 * ClassCastException.
	 */
	public KeyBinding copy() {
		KeyBinding kb = new KeyBinding();
		kb.type = this.type;
		kb.label = this.label;
		kb.x = this.x;
		kb.y = this.y;
		kb.keyCode = this.keyCode;
		kb.repeatCount = this.repeatCount;
		kb.flags = this.flags;
		kb.topKey = this.topKey;
		kb.bottomKey = this.bottomKey;
		kb.leftKey = this.leftKey;
		kb.rightKey = this.rightKey;
		if (extraSettings != null)
			kb.extraSettings = this.extraSettings.copy();
		else
			kb.extraSettings = null;

		for (int i = 0; i < subKeys.size(); ++i) {
			TouchSetting ts = (TouchSetting)subKeys.get(i);
			kb.subKeys.add(ts.copy());
		}
		for (int i = 0; i < actions.size(); ++i) {
			KeyBinding3 kb3 = (KeyBinding3)actions.get(i);
			kb.actions.add(kb3.copy());
		}
		return kb;
	}
}
