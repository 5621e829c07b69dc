package com.mobile.activity;

import org.json.JSONObject;

class DeviceJsonListener implements com.android.volley.x {
    final mobile_activity_device_manager deviceManager;

    DeviceJsonListener(mobile_activity_device_manager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public void a(Object response) {
        this.handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject json) {
		this.deviceManager.parseAndroidTips(json);
	}
}
