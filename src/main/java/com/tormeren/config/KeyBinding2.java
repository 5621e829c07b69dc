package com.tormeren.config;

/**
 * One touch key of a profile ("keys" in the .fdg JSON): a pad or keyboard key mapped to a point
 * of the screen. type 1 click (subType: 0 normal, 1 clicks per second, 2/3 MOBA cancel/attack,
 * 4 press, 5 release, 6 press+release, 7 rapid), 2 swipe, 3 view, 4 aim, 5-8 and 10 stick-linked
 * keys. -1 marks an unset value, which ProfileStore leaves out when it writes.
 */
public class KeyBinding2 {
	public String keyName = "";
	public int keyCode = 0;
	public int type = 0;
	public float x = 0.0f;
	public float y = 0.0f;
	public int show = 1;
	/**
	 * This and the fields below start at -1 (unset), while show starts at 1.
	 */
	public int subType = -1;
	public int angle = -1;
	public int range = -1;
	public int duration = -1;
	public int clickTimes = -1;
	public int sentyX = -1;
	public int sentyY = -1;
	public int speedyGua = -1;
	public int radius = -1;
	public int jsLink = -1;

	/**
	 * The copy can be edited without touching this binding. A new field has to be copied here too,
	 * or the copy silently keeps its default.
	 */
	public KeyBinding2 copy() {
		KeyBinding2 kb = new KeyBinding2();
		kb.keyName = this.keyName;
		kb.keyCode = this.keyCode;
		kb.type = this.type;
		kb.x = this.x;
		kb.y = this.y;
		kb.show = this.show;
		kb.subType = this.subType;
		kb.angle = this.angle;
		kb.range = this.range;
		kb.duration = this.duration;
		kb.clickTimes = this.clickTimes;
		kb.sentyX = this.sentyX;
		kb.sentyY = this.sentyY;
		kb.speedyGua = this.speedyGua;
		kb.radius = this.radius;
		kb.jsLink = this.jsLink;
		return kb;
	}
}
