package com.tormeren.config;

/**
 * One step of a macro ("macro_keys" in the .fdg JSON). type 1 click, 2 swipe, 5/6 stick-linked;
 * nextVkey 0 chains to the next step and 1 loops back to the first; waitTime and duration are in
 * 8 ms units (defaults 25 and 13, as the macro editor sets them).
 */
public class ConfigSnapshot {
	public int type = 1;
	public float x = 0.0f;
	public float y = 0.0f;
	public int nextVkey = 0;
	public int waitTime = 25;
	public int duration = 13;
	public int angle = -1;
	public int range = -1;
	public int radius = -1;
	public int jsLink = -1;

	/**
	 * Every field is a primitive, so the copy shares nothing with this step. A field added to the
	 * class has to be added here too, or the copy keeps its default.
	 */
	public ConfigSnapshot copy() {
		ConfigSnapshot s = new ConfigSnapshot();
		s.type = this.type;
		s.x = this.x;
		s.y = this.y;
		s.nextVkey = this.nextVkey;
		s.waitTime = this.waitTime;
		s.duration = this.duration;
		s.angle = this.angle;
		s.range = this.range;
		s.radius = this.radius;
		s.jsLink = this.jsLink;
		return s;
	}
}
