/*
 * Volley error callback that, on any failed request, sets the AppManager singleton's mode field to
 * 0; neither the error nor the stored manager is used.
 */
package com.mobile.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.motionelf.cache.AppManager;

class DeviceErrorListener implements Response.ErrorListener {
    final mobile_activity_device_manager deviceManager;

    DeviceErrorListener(mobile_activity_device_manager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
		AppManager.getInstance().mode = 0;
	}
}
