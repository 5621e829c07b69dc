/*
 * Holds a file's name, path, index and count. The strings start empty and the numbers at 0, so no
 * getter returns null until a setter stores one.
 */
package com.game.motionelf.b;

/**
 * Local file reference
 * 
 */
public class FileRecord {

	private int index;

	private int count;

	private String name;

	private String path;

	public FileRecord() {
		this.index = 0;
		this.count = 0;
		this.name = "";
		this.path = "";
	}

	public String getPath() {
		return this.path;
	}

	public void setPath(String value) {
		this.path = value;
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int value) {
		this.index = value;
	}

	public void setCount(int value) {
		this.count = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public int getCount() {
		return this.count;
	}

	public String getName() {
		return this.name;
	}

}
