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

	/**
	 * Parses a JSON string. date and option are required and throw JSONException when absent.
	 * starttick, image and link are optional and keep 0 or empty when missing or not convertible.
	 */
	public StartImage(String param) throws JSONException {
		// The raw input is logged only while AppState.mappingEnabled is set.
		if (AppState.mappingEnabled) {
			Log.e("EntityStartImage", param);
		}

		JSONObject localJSONObject = new JSONObject(param);
		this.date = localJSONObject.getString("date");
		this.option = localJSONObject.getInt("option");
		try {
			this.starttick = localJSONObject.getLong("starttick");
		} catch (Exception localException) {
		}

		try {
			this.image = localJSONObject.getString("image");
		} catch (Exception localException) {
		}

		try {
			this.link = localJSONObject.getString("link");
		} catch (Exception localException1) {
		}
	}

	/**
	 * Unlike the string constructor, this one never reads starttick, so it stays 0.
	 */
	public StartImage(JSONObject jsonObject) throws JSONException {
		this.date = jsonObject.getString("date");
		this.option = jsonObject.getInt("option");

		try {
			this.image = jsonObject.getString("image");
		} catch (Exception localException) {
		}

		try {
			this.link = jsonObject.getString("link");
		} catch (Exception localException1) {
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

	/**
	 * Writes all five fields under the keys the string constructor reads; returns an empty string
	 * if building the JSON fails.
	 */
	public String toJson() {
		String str = "";
		try {
			JSONObject localJSONObject = new JSONObject();
			localJSONObject.put("date", this.date);
			localJSONObject.put("option", this.option);
			localJSONObject.put("starttick", this.starttick);
			localJSONObject.put("image", this.image);
			localJSONObject.put("link", this.link);

			if (AppState.mappingEnabled) {
				Log.e("StartImage_parseToJson", localJSONObject.toString());
			}
			str = localJSONObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
	}

}
