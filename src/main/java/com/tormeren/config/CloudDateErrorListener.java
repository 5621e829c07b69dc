/*
 * Handles a failed cloud date request by logging it and falling back to GameConfig.fetchGameConfig
 * for the stored package, passing on the handler it was given.
 */
package com.tormeren.config;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.tormeren.broadcast.LogUtil;

class CloudDateErrorListener implements Response.ErrorListener {

	private final Handler handler;

	CloudDateErrorListener(Handler handler){
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.logDebug("cloud.fdg checkdate err:" + error.getMessage());
		GameConfig.fetchGameConfig(CloudConfig.currentPackage, handler);
	}
}
