/*
 * On message code 0 it sends message 0 to the owner activity's keyHandler; every other code is
 * ignored.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

class RetryHandler extends Handler {

    final Activity_Gamepad_Test_KeyMapping owner;

    RetryHandler(Activity_Gamepad_Test_KeyMapping owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.keyHandler.sendEmptyMessage(0);
        }
    }
}
