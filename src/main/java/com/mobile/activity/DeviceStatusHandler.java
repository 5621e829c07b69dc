/*
 * Handler that redraws the device manager screen from the static DeviceExtras state on any
 * message, whatever its content. The test tutorial step may show first. The rest runs only when
 * the manager reports a driver state change. It updates the key-mapping panel by the sign of
 * driverType, then the gamepad panel, and finally schedules a refresh, restores state and
 * snapshots the driver state.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.DeviceExtras;

class DeviceStatusHandler extends Handler {
    final mobile_activity_device_manager deviceManager;

    DeviceStatusHandler(mobile_activity_device_manager deviceManager) {
        this.deviceManager = deviceManager;
    }

    @Override
    public void handleMessage(Message msg) {
		 if(DeviceExtras.driverType > 0 && AppUtils.getKmTutorialTest(this.deviceManager) == 0 && DeviceExtras.x9Type == 1){
			 this.deviceManager.showTestTutorialStep();
		 }
		 if(this.deviceManager.hasDriverStateChanged()){
			 // Android tips need a tutorial step of at least 200 and a gamepad version that is
			 // empty or equal to lastDeviceName.
			 if(AppUtils.getDmTutorialStep(this.deviceManager)>=200 && (this.deviceManager.lastDeviceName.equals(DeviceExtras.gamepadVersion) || DeviceExtras.gamepadVersion.equals(""))){
				 this.deviceManager.showAndroidTips();
			 }
			 if(DeviceExtras.driverType < 0){
				 this.deviceManager.showKeymappingInactive();
				 this.deviceManager.tutorialPending = false;
			 }
			 else if(DeviceExtras.driverType == 0){
				 this.deviceManager.showKeymappingActivating();
			 }
			 else {
				 this.deviceManager.showKeymappingTest();
				 this.deviceManager.tutorialPending = false;
				 this.deviceManager.showMappingEnabledTip();
			 }
			 
			 if(DeviceExtras.driverType > 0 ) {
				// With an active driver, x9Type 1 and x9tyType 0 get their own connected tip
				// whatever connectState says.
				if (DeviceExtras.x9Type == 1&& DeviceExtras.x9tyType == 0)
					this.deviceManager.showGamepadConnectedTip();
				else if (DeviceExtras.connectState)
					this.deviceManager.showGamepadConnected();
				else
					this.deviceManager.showGamepadDisconnected();
			 }
			 else if(DeviceExtras.connectState){
				 this.deviceManager.showGamepadConnected();
			 }
			 else {
				 this.deviceManager.showGamepadDisconnected();
			 }		 
			 this.deviceManager.scheduleStateRefresh();
			 this.deviceManager.restoreStateOnResume();
			 this.deviceManager.snapshotDriverState();
		}
	 }
}
