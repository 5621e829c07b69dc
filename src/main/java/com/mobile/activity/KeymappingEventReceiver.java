/*
 * Broadcast receiver that sends key-mapping events to the gamepad test activity, chosen by the
 * intent's "action" string extra.
 */
package com.mobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class KeymappingEventReceiver extends BroadcastReceiver {

    final mobile_activity_gamepad_test_mapping owner;

    KeymappingEventReceiver(mobile_activity_gamepad_test_mapping owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (action.equals("km_key_event")) {
            // A key event carries a packed int in "extra" and a long key code in "extra1"; each is
            // 0 when absent.
            int packed = intent.getIntExtra("extra", 0);
            long keyCode = intent.getLongExtra("extra1", 0L);
            owner.onKeyReceived(packed, keyCode);
        } else if (action.equals("km_ble_frame")) {
            int value = intent.getIntExtra("extra", 0);
            owner.recordSample(value);
        } else if (action.equals("stop_testing")) {
            owner.finish();
        }
    }
}
