/*
 * Holds an app's id, title, package name and thumbnail, read from a JSON object and written back
 * with the same keys.
 */
package com.game.motionelf.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App entry read from and written to JSON.
 */
public class AppInfo2 {

	private int id = -1;

	private String title = "";

	private String packageName = "";

	private String thumb = "";

	public AppInfo2() {

	}

	/**
	 * All four keys are required. A missing or wrongly typed key makes getInt or getString throw
	 * JSONException to the caller.
	 */
	public AppInfo2(JSONObject item) throws JSONException {
		this.id = item.getInt("id");
		this.title = item.getString("title");
		this.packageName = item.getString("packageName");
		this.thumb = item.getString("thumb");
	}

	/**
	 * Writes the same four keys the JSON constructor reads, so the output parses back. On failure
	 * it prints the stack trace and returns the partly filled object.
	 */
	public JSONObject toJson() {
		JSONObject item = new JSONObject();
		try {
			item.put("id", this.id);
			item.put("title", this.title);
			item.put("packageName", this.packageName);
			item.put("thumb", this.thumb);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	public int getId() {
		return this.id;

	}

}
