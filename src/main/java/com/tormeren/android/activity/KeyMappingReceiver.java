/*
 * Routes broadcasts for the key-mapping test screen by their action extra. Key events go to
 * onKeyReceived with an int and a long, stop_testing finishes the activity, and refresh_button_ui
 * restarts the key test thread.
 */
package com.tormeren.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeren.broadcast.LogUtil;

class KeyMappingReceiver extends BroadcastReceiver {
    final Activity_Gamepad_Test_KeyMapping activity;

    KeyMappingReceiver(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        super();
        activity = activity_Gamepad_Test_KeyMapping;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action extra leaves s null, and the first equals throws.
        String s = intent.getStringExtra("action");
        if (s.equals("km_key_event")) {
            int i = intent.getIntExtra("extra", 0);
            // Missing extras default to 0 and 0L before being handed on.
            long l = intent.getLongExtra("extra1", 0L);
            activity.onKeyReceived(i, l);
            return;
        }
        if (s.equals("km_ble_frame")) {
            intent.getIntExtra("extra", 0);
            return;
        }
        if (s.equals("stop_testing")) {
            activity.finish();
            return;
        }
        if (s.equals("refresh_button_ui")) {
            LogUtil.logWarn("BROADCAST_ACTION_KM_REFRESH_UI");
            activity.startKeyTestThread();
        }
    }
}
