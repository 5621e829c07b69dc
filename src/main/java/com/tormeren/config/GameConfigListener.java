/*
 * Handles the config reply: with err 0 it starts a download of the URL in cfg.x9, otherwise it
 * sends message 0. A JSONException only prints the trace.
 */
package com.tormeren.config;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class GameConfigListener implements Response.Listener {

	GameConfigListener(){
	}

	@Override
	public void onResponse(Object response) {
		handleConfigResponse((JSONObject) response);
	}

	public void handleConfigResponse(JSONObject response) {
		try {
			if (response.getInt("err") == 0) {
				JSONObject config = response
						.getJSONObject("cfg");
				GameConfig.startDownload(config.getString("x9"));
			} else {
				GameConfig.handler.sendEmptyMessage(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
