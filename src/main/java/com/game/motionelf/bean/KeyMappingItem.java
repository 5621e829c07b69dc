package com.game.motionelf.bean;

/**
 * One key of a mapping layout: its key code and its place as fractions of the screen width and
 * height (0.25 on a 1920 px wide screen is x 480).
 */
public class KeyMappingItem {

	public int keyCode = 0;

	public float xRatio = 0f;

	/**
	 * The same rule holds for y: 0.5 on a 1080 px high screen is y 540.
	 */
	public float yRatio = 0f;
}
