/*
 * Relays each message whose what is 0 to the worker handler as a new empty message 0. Messages
 * with any other what are dropped.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;

final class ForwardingHandler extends Handler {
    final mobile_activity_gamepad_test_mapping activity;

    ForwardingHandler(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.workerHandler.sendEmptyMessage(0);
        }
    }
}
