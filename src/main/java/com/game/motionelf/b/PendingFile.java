/*
 * Holds a path, a byte size and a priority that starts at -1.
 */
package com.game.motionelf.b;

/**
 * File item
 * 
 */
public class PendingFile {

	public String path;

	public long size;

	public int priority;

	public PendingFile() {
		this.path = "";
		this.size = 0L;
		this.priority = -1;
	}

}
