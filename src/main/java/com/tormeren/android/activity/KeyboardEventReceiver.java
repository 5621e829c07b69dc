/*
 * Routes broadcasts carrying an "action" string extra to the keyboard test activity: a key event
 * shows the key name from the int and long extras (0 when absent), and a stop request finishes the
 * activity.
 */
package com.tormeren.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class KeyboardEventReceiver extends BroadcastReceiver {
    final Activity_Gamepad_Test_KeyMapping_Keyboard keyboard;

    KeyboardEventReceiver(Activity_Gamepad_Test_KeyMapping_Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    public void onReceive(Context context, Intent intent) {
        String stringExtra = intent.getStringExtra("action");
        // Every intent this receiver gets must carry the action extra, since equals is called on
        // it directly.
        if (stringExtra.equals("km_key_event")) {
            this.keyboard.showKeyName(intent.getIntExtra("extra", 0), intent.getLongExtra("extra1", 0));
        } else if (stringExtra.equals("km_ble_frame")) {
            intent.getIntExtra("extra", 0);
        } else if (stringExtra.equals("stop_testing")) {
            this.keyboard.finish();
        }
    }
}
