/*
 * Task whose run only asks the device manager to show the low driver version dialog.
 */
package com.mobile.activity;

class DeviceStartRunnable implements Runnable {
	final mobile_activity_device_manager deviceManager;

	DeviceStartRunnable(mobile_activity_device_manager deviceManager) {
		this.deviceManager = deviceManager;
	}

	public void run() {
		this.deviceManager.showDriverVersionLowDialog();
	}
}
