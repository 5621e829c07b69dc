package com.mobile.activity;

import com.game.motionelf.cache.AppManager;

class DeviceErrorListener implements com.android.volley.w {
    final mobile_activity_device_manager deviceManager;

    DeviceErrorListener(mobile_activity_device_manager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public void a(com.android.volley.ac error) {
		AppManager.getInstance().mode = 0;
	}
}
