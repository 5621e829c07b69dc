/*
 * Holds the outcome of an operation: a numeric code, a title, a message, a success flag and an
 * arbitrary data object.
 */
package com.game.motionelf.b;

/**
 * Result container
 * 
 */
public class Result {

	private int code;

	private String title;

	private String message;

	private boolean success;

	private Object data;

	public Result() {
		// Defaults are code -1, empty strings, success false and data null, so a fresh Result
		// reads as unsuccessful.
		this.code = -1;
		this.title = "";
		this.message = "";
		this.success = false;
		this.data = null;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return this.success;
	}

	public int getCode() {
		return this.code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return this.data;
	}

	// Same value as getCode().
	public int getResultCode() {
		return this.code;
	}

	public String getTitle() {
		return this.title;
	}

	public Result(int code, String title, String message) {
		// this() runs first so success and data get their defaults. This constructor never sets
		// success, so a caller reporting success must call setSuccess.
		this();
		this.code = code;
		this.title = title;
		this.message = message;
	}

}
