/*
 * Broadcast receiver that routes events to the device manager by the intent's "action" string
 * extra, not the intent action. Bluetooth results end an active scan and retry, "rec_new_msg"
 * stores a package id and refreshes the UI, "all" copies device state from the intent into shared
 * static fields and wakes the UI handler, and two error actions open brand-dependent screens.
 */
package com.mobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.game.motionelf.background.BackgroundTable;

class DeviceEventReceiver extends BroadcastReceiver {
    final mobile_activity_device_manager deviceManager;

    DeviceEventReceiver(mobile_activity_device_manager deviceManager) {
        this.deviceManager = deviceManager;
    }

	@Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (action.equals("result_ble_event")) {
            int resultCode = intent.getIntExtra("ble_extra", -1);
            
            // Code 4 leaves scanning as it is; any other code, including the default -1 when the
            // extra is absent, ends an active scan and retries with that code.
            if(resultCode == 4){
                intent.getStringExtra("name_extra");
            } else if (this.deviceManager.scanning){
                this.deviceManager.scanning = false;
                this.deviceManager.retryAfterDelay(resultCode);
            }
        } else if (action.equals("rec_new_msg")) {
            int pkgId = intent.getIntExtra("pkg_name_extra", 0);
            BackgroundTable.period = pkgId;
            this.deviceManager.refreshOnUiThread();
        } else if (action.equals("all")) {
            AppState.readDeviceExtras(intent);
            // The extras are read before the empty message is sent, so the UI handler sees the new
            // values.
            this.deviceManager.uiHandler.sendEmptyMessage(0);
        } else if (action.equals("mi_usb_security_err")) {
            if (AppUtils.matchesBrand()) {
                this.deviceManager.openMiSecuritySettings();
            } else {
                this.deviceManager.showActiveDriverError();
            }
        } else if (action.equals("keymapping_killed")) {
            AppUtils.reportKeyMappingKilled(this.deviceManager);
            if (AppUtils.isOppoAboveOreo()) {
                this.deviceManager.openHuaweiTips();
            }
        }
   }
}
