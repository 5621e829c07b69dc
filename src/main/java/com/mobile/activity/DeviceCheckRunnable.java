/*
 * Runs one check: while the manager's shouldShowTip returns true it advances the countdown,
 * otherwise it shows the failure tip.
 */
package com.mobile.activity;

class DeviceCheckRunnable implements Runnable {
	final mobile_activity_device_manager deviceManager;

	DeviceCheckRunnable(mobile_activity_device_manager deviceManager) {
		this.deviceManager = deviceManager;
	}

	public void run() {
		if (this.deviceManager.shouldShowTip())
			this.deviceManager.tickCountdown();
		else
			this.deviceManager.showFailureTip();
	}
}
