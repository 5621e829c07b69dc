/*
 * Calls updateTestPrompt for every message, whatever its what value, on the looper of the thread
 * that created the handler.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

class KeyMappingHandler2 extends Handler {

    final Activity_Gamepad_Test_KeyMapping_Keyboard activity;

    KeyMappingHandler2(Activity_Gamepad_Test_KeyMapping_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.updateTestPrompt();
    }
}
