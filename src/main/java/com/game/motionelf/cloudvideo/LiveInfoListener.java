/*
 * Volley success callback for the live info request; it casts the raw response to a JSONObject and
 * hands it to the activity for parsing.
 */
package com.game.motionelf.cloudvideo;

import com.android.volley.Response;

import org.json.JSONObject;

class LiveInfoListener implements Response.Listener {
	final Video_DouYu_Activity activity;

	LiveInfoListener(Video_DouYu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleLiveInfo((JSONObject) response);
	}

	public void handleLiveInfo(JSONObject response) {
		activity.parseLiveInfo(response);
	}
}
