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
    public void onReceive(Context paramContext, Intent paramIntent) {
        // The "action" extra must be present, because a missing one makes equals throw.
        String str = paramIntent.getStringExtra("action");
        if (str.equals("all")) {
            AppState.readDeviceExtras(paramIntent);
        }
        // Raw report bytes are logged as hex at error level before being passed to
        // handleKeyReport. The two checks are separate ifs, but both cannot match.
        if (str.equals("ble_row_data")) {
            byte[] row_data = paramIntent.getByteArrayExtra("extra");
            Log.e("mydatatest", "data:" + AppUtils.bytesToHex(row_data));
            this.activity.handleKeyReport(row_data);
        }
    }
}
