/*
 * Handles a failed config request by logging it and sending message 0 to the handler stored by
 * GameConfig.fetchGameConfig.
 */
package com.tormeren.config;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.tormeren.broadcast.LogUtil;

class GameConfigErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.logDebug("x9.cfg checkdate err:"+error.getMessage());
		GameConfig.handler.sendEmptyMessage(0);
	}
}
