/*
 * Holds a start and end number with a label and a hint, tied to the AppConfig given at
 * construction.
 */
package com.game.motionelf.b;

/**
 * Numeric range matching item
 * 
 */
public class MatchRange {

	final AppConfig owner;

	public int start;

	public int end;

	public String label;

	public String hint;

	public MatchRange(AppConfig parent) {
		this.owner = parent;
		// Both bounds start at -1 so a range never filled in can be told apart from one starting
		// at 0.
		this.start = -1;
		this.end = -1;
		this.label = "";
		this.hint = "";
	}

}
