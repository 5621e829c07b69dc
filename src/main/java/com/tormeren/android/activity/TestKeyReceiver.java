/*
 * Receives broadcasts for the key test screen. Action all hands the intent to
 * AppState.readDeviceExtras, and ble_row_data logs the raw bytes as hex and passes them to
 * handleInputReport.
 */
package com.tormeren.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;

class TestKeyReceiver extends BroadcastReceiver {
    final Activity_Gamepad_Test_Key activity;

    TestKeyReceiver(Activity_Gamepad_Test_Key activity_Gamepad_Test_Key) {
        super();
        activity = activity_Gamepad_Test_Key;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no action extra, s is null and the first equals throws.
        String s = intent.getStringExtra("action");
        // The two checks are separate ifs, but one string cannot equal both actions, so at most
        // one runs.
        if (s.equals("all")) {
            AppState.readDeviceExtras(intent);
        }
        if (s.equals("ble_row_data")) {
            byte data[] = intent.getByteArrayExtra("extra");
            Log.e("mydatatest", (new StringBuilder("data:")).append(AppUtils.bytesToHex(data)).toString());
            activity.handleInputReport(data);
        }
    }
}
