/*
 * Runnable whose run only writes the debug log message "activeEngine"; the stored manager
 * reference is never read.
 */
package com.mobile.activity;

import com.tormeren.broadcast.LogUtil;

class ActiveEngineRunnable implements Runnable {
	final mobile_activity_device_manager deviceManager;

	ActiveEngineRunnable(mobile_activity_device_manager deviceManager) {
		this.deviceManager = deviceManager;
	}

	public void run() {
		LogUtil.logDebug("activeEngine");
	}
}
