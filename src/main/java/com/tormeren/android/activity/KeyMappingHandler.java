/*
 * Hands every message it receives to the key-mapping activity as a single call that advances the
 * check step; the message's fields are ignored.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

class KeyMappingHandler extends Handler {
    final Activity_Gamepad_Test_KeyMapping mapping;

    KeyMappingHandler(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        this.mapping = activity_Gamepad_Test_KeyMapping;
    }

    public void handleMessage(Message message) {
        this.mapping.advanceCheckStep();
    }
}
