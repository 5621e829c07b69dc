/*
 * Task whose run only asks the device manager to show the key-mapping tutorial step.
 */
package com.mobile.activity;

class DeviceRefreshRunnable implements Runnable {
   final mobile_activity_device_manager deviceManager;

   DeviceRefreshRunnable(mobile_activity_device_manager deviceManager) {
      this.deviceManager = deviceManager;
   }

   public void run() {
	   this.deviceManager.showKeymappingTutorialStep();
   }
}
