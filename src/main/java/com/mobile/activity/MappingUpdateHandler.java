/*
 * Reapplies the activity's key layout for every message it receives, whatever its what value, on
 * the handler's looper thread.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;

final class MappingUpdateHandler extends Handler {
    final mobile_activity_gamepad_test_mapping activity;

    MappingUpdateHandler(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.applyKeyLayout();
    }
}
