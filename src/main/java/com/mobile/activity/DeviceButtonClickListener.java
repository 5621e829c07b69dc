/*
 * One click handler shared by the device manager's buttons and tip text. It matches the clicked
 * view by identity against each manager field and calls the matching manager action. The two test
 * buttons also read their String tag to choose a mode, and a null tag makes their click do
 * nothing. Driver and connection checks read the static DeviceExtras state.
 */
package com.mobile.activity;

import android.view.View;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.DeviceExtras;

class DeviceButtonClickListener implements View.OnClickListener {
   final mobile_activity_device_manager deviceManager;

   DeviceButtonClickListener(mobile_activity_device_manager deviceManager) {
      this.deviceManager = deviceManager;
   }

   @Override
   public void onClick(View v) {
	
		// The tag picks the action: "keymapping_test" opens the mapping test; any other tag acts
		// only when driverType is negative, marking a tutorial as pending and refreshing the
		// driver.
		if (v == this.deviceManager.keymappingTestButton) {
			String tag = (String) this.deviceManager.keymappingTestButton.getTag();
			if (tag != null) {
				if (tag.equals("keymapping_test")) {
					// A positive driver type with no connected gamepad shows the connect tip
					// first, except when x9Type is 1 and x9tyType is 0. Example: driverType 1, not
					// connected, x9Type 1, x9tyType 0 still opens the test.
					if (DeviceExtras.driverType > 0 && !DeviceExtras.connectState
							&& (DeviceExtras.x9Type != 1 || DeviceExtras.x9tyType != 0))
						this.deviceManager.showConnectFirstTip();
					else {
						this.deviceManager.openGamepadTestMapping();
					}
				} else if (DeviceExtras.driverType < 0) {
					this.deviceManager.tutorialPending = true;
					this.deviceManager.refreshAndSyncDriver();
				}
			}
		} else if (v == this.deviceManager.keyTestButton) {
			String tag = (String) this.deviceManager.keyTestButton.getTag();
			if (tag != null) {
				// With the "gamepad_test" tag, gamepadReadyWithDriver shows the Bluetooth-only tip
				// instead of the key test; any other non-null tag starts the connect flow.
				if (tag.equals("gamepad_test")) {
					if (this.deviceManager.gamepadReadyWithDriver) {
						this.deviceManager.showBluetoothOnlyTip();
					} else {
						this.deviceManager.openGamepadKeyTest();
					}
				} else {
					this.deviceManager.onConnectClick();
				}
			}
		} else if (v == this.deviceManager.goPlayGamesButton) {
			this.deviceManager.startGamepadTest();
		} else if (v == this.deviceManager.keyTestTutorialButton) {
			this.deviceManager.openGamepadConnectGuide();
		} else if (v == this.deviceManager.keymappingStartTutorialButton) {
			this.deviceManager.openFlymappingGuide();
		} else if (v == this.deviceManager.keymappingTestTutorialButton) {
			// Stores 1 as the test tutorial value before opening the test; DeviceStatusHandler
			// shows the test tutorial step only while this value is 0.
			AppUtils.setKmTutorialTest(this.deviceManager, 1);
			this.deviceManager.openGamepadTestMapping();
			this.deviceManager.hideTutorialLayout();
		} else if (v == this.deviceManager.monsterButton || v == this.deviceManager.tipContents) {
			this.deviceManager.handleTipAction();
		} else if (v == this.deviceManager.skipButton) {
			this.deviceManager.refreshTipsAndState();
		}
	}
}
