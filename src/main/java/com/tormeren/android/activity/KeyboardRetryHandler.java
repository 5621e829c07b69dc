/*
 * Relays a message whose what is 0 to the activity's uiHandler as an empty message 0; messages
 * with any other what code are dropped.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

class KeyboardRetryHandler extends Handler {
    final Activity_Gamepad_Test_KeyMapping_Keyboard keyboard;

    KeyboardRetryHandler(Activity_Gamepad_Test_KeyMapping_Keyboard activity_Gamepad_Test_KeyMapping_Keyboard) {
        this.keyboard = activity_Gamepad_Test_KeyMapping_Keyboard;
    }

    public void handleMessage(Message message) {
        if (message.what == 0) {
            this.keyboard.uiHandler.sendEmptyMessage(0);
        }
    }
}
