/*
 * Receives broadcasts for the gamepad connection screen. When the action extra is
 * result_ble_event, it passes the ble_extra integer, or -1 if absent, to scheduleDelayedCheck.
 */
package com.tormeren.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BleEventReceiver extends BroadcastReceiver {
    final Activity_Gamepad_Connect activity;

    BleEventReceiver(Activity_Gamepad_Connect activity_Gamepad_Connect) {
        super();
        activity = activity_Gamepad_Connect;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action extra must be present: without it getStringExtra returns null and equals
        // throws.
        if (intent.getStringExtra("action").equals("result_ble_event")) {
            int i = intent.getIntExtra("ble_extra", -1);
            activity.scheduleDelayedCheck(i);
        }
    }
}
