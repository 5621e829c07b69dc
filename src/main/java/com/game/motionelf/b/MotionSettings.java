/*
 * Holds four integer switches and converts them to and from a JSON string. toJson writes the same
 * four keys the string constructor reads, so its output parses back to equal values.
 */
package com.game.motionelf.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Motion settings read from and written to JSON.
 */
public class MotionSettings {

	private int handHandler;

	private int autoStart;

	private int clearData;

	private int deleteApk;

	public MotionSettings() {
		this.handHandler = 0;
		this.autoStart = 0;
		this.clearData = 0;
		this.deleteApk = 1;
	}

	public MotionSettings(String param) {
		// Defaults are set first so that a failed parse still leaves usable values.
		this();
		try {
			JSONObject json = new JSONObject(param);
			// The keys are read in this order, and the first missing one throws and leaves the
			// later fields at their defaults. For example, with "clearData" absent, handHandler is
			// parsed while clearData, deleteApk and autoStart keep 0, 1 and 0. The exception is
			// printed, not rethrown.
			this.handHandler = json.getInt("handHandler");
			this.clearData = json.getInt("clearData");
			this.deleteApk = json.getInt("deleteapk");
			this.autoStart = json.getInt("autoStart");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getDeleteApk() {
		return this.deleteApk;
	}

	public void setDeleteApk(int deleteApk) {
		this.deleteApk = deleteApk;
	}

	public int getClearData() {
		return this.clearData;
	}

	public void setClearData(int clearData) {
		this.clearData = clearData;
	}

	public int getHandHandler() {
		return this.handHandler;
	}

	public void setAutoStart(int autoStart) {
		this.autoStart = autoStart;
	}

	public String toJson() {
		String str = "";
		try {
			JSONObject json = new JSONObject();
			json.put("deleteapk", this.deleteApk);
			json.put("clearData", this.clearData);
			json.put("handHandler", this.handHandler);
			json.put("autoStart", this.autoStart);
			str = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

	public void setHandHandler(int handHandler) {
		this.handHandler = handHandler;
	}

}
