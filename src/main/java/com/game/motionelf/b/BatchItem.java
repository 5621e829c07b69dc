/*
 * Holds a label, hint and path for one entry of the Batch given at construction. The constructor
 * sets only the owner, so all three strings start null.
 */
package com.game.motionelf.b;

/**
 * Batch entry
 * 
 */
public class BatchItem {

	final Batch owner;

	private String label;

	private String hint;

	private String path;

	public BatchItem(Batch parent) {
		this.owner = parent;
	}

	public void setLabel(String value) {
		this.label = value;
	}

	public void setHint(String value) {
		this.hint = value;
	}

	public void setPath(String value) {
		this.path = value;
	}

}
