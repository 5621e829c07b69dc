/*
 * Holds a style number, a text and a hint, starting at 0 and empty strings, so getText returns
 * non-null until set to null.
 */
package com.game.motionelf.b;

/**
 * Data representation unit
 * 
 */
public class LabelInfo {

	private int style;

	private String text;

	private String hint;

	public LabelInfo() {
		this.style = 0;
		this.text = "";
		this.hint = "";
	}

	public String getText() {
		return this.text;
	}

	public void setStyle(int value) {
		this.style = value;
	}

	public void setText(String value) {
		this.text = value;
	}

}
