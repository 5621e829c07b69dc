/*
 * Parses the cloud date reply and routes it: err 0 goes to CloudConfig.checkCloudDate, and any
 * other err goes to the GameConfig fallback.
 */
package com.tormeren.config;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CloudDateListener implements Response.Listener {

	private final Handler handler;

	CloudDateListener(Handler handler){
		this.handler = handler;
	}

	@Override
	public void onResponse(Object response) {
		handleDateResponse((String) response);
	}

	/**
	 * The "data" field is itself a JSON string that holds "date" and "url". On a JSONException
	 * only the stack trace is printed, so the handler gets no message.
	 */
	public void handleDateResponse(final String response) {
		try {
			JSONObject resObj = new JSONObject(response);
			if (resObj.getInt("err") == 0) {
				resObj = new JSONObject(resObj.getString("data"));
				long date = resObj.getLong("date");
				String url = resObj.getString("url");
				CloudConfig.checkCloudDate(date, url);
			} else {
				GameConfig.fetchGameConfig(CloudConfig.currentPackage, handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
