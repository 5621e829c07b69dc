/*
 * Holds a start image's date, option, start tick, image and link, built from JSON and written back
 * with toJson. The string constructor and toJson use the same five keys, so a toJson result parses
 * back to equal values. The JSONObject constructor skips the tick.
 */
package com.game.motionelf.b;

import android.util.Log;

import com.tormeren.broadcast.AppState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Banner entity
 * 
 */
public class StartImage {

	private String date = "";

	private int option = -1;

	private long starttick = 0;

	private String image = "";

	private String link = "";

	public StartImage() {
	}

	public StartImage(String param) throws JSONException {
		// When AppState.mappingEnabled is set, the raw input is logged at error level before
		// parsing.
		if (AppState.mappingEnabled) {
			Log.e("EntityStartImage", param);
		}

		JSONObject json = new JSONObject(param);
		// date and option are required: a missing or wrongly typed value throws JSONException to
		// the caller.
		this.date = json.getString("date");
		this.option = json.getInt("option");
		try {
			// The remaining keys are optional. Each failure is swallowed and the field keeps its
			// default: 0 for the tick, empty for image and link.
			this.starttick = json.getLong("starttick");
		} catch (Exception ignored) {
		}

		try {
			this.image = json.getString("image");
		} catch (Exception ignored) {
		}

		try {
			this.link = json.getString("link");
		} catch (Exception ignored) {
		}
	}

	public StartImage(JSONObject jsonObject) throws JSONException {
		// This constructor never reads starttick, so the tick stays 0.
		this.date = jsonObject.getString("date");
		this.option = jsonObject.getInt("option");

		try {
			this.image = jsonObject.getString("image");
		} catch (Exception ignored) {
		}

		try {
			this.link = jsonObject.getString("link");
		} catch (Exception ignored) {
		}
	}

	public String getImage() {
		return this.image;
	}

	public void setStartTick(long startTick) {
		this.starttick = startTick;
	}

	public String getLink() {
		return this.link;
	}

	public long getStartTick() {
		return this.starttick;
	}

	public String getDate() {
		return this.date;
	}

	public int getOption() {
		return this.option;
	}

	public String toJson() {
		String str = "";
		try {
			JSONObject json = new JSONObject();
			json.put("date", this.date);
			json.put("option", this.option);
			json.put("starttick", this.starttick);
			json.put("image", this.image);
			json.put("link", this.link);

			if (AppState.mappingEnabled) {
				Log.e("StartImage_parseToJson", json.toString());
			}
			str = json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

}
