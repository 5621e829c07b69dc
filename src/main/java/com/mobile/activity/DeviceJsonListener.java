/*
 * Volley success callback that casts the response to JSONObject and passes it to the manager's
 * parseAndroidTips; any other response type throws ClassCastException at the cast.
 */
package com.mobile.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DeviceJsonListener implements Response.Listener {
    final mobile_activity_device_manager deviceManager;

    DeviceJsonListener(mobile_activity_device_manager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject json) {
		this.deviceManager.parseAndroidTips(json);
	}
}
