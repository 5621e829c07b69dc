/*
 * Feeds broadcasts to the keyboard test screen. An "all" broadcast updates AppState from the
 * device extras. A "ble_row_data" broadcast passes its raw byte array, first logged as hex, to
 * handleKeyReport.
 */
package com.tormeren.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.AppState;

class KeyboardDataReceiver extends BroadcastReceiver {

    final Activity_Gamepad_Test_Key_Keyboard activity;

    KeyboardDataReceiver(Activity_Gamepad_Test_Key_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast must carry a string "action" extra, since equals is called on it; the
        // two values are distinct, so at most one branch runs.
        String str = intent.getStringExtra("action");
        if (str.equals("all")) {
            AppState.readDeviceExtras(intent);
        }
        if (str.equals("ble_row_data")) {
            byte[] row_data = intent.getByteArrayExtra("extra");
            Log.e("mydatatest", "data:" + AppUtils.bytesToHex(row_data));
            this.activity.handleKeyReport(row_data);
        }
    }
}
