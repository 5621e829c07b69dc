/*
 * Handler that passes a TestMessage payload, along with the message code, to the gamepad test
 * activity's hint display.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;

class TaskResultHandler extends Handler {

    final mobile_activity_gamepad_test_mapping owner;

    TaskResultHandler(mobile_activity_gamepad_test_mapping owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without a payload are dropped; any payload must be a TestMessage for the cast
        // to succeed.
        if ((msg.obj != null)) {
            TestMessage message = (TestMessage) msg.obj;
            owner.showHint(message, msg.what);
        }
    }
}
