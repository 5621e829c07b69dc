/*
 * Handler that makes the gamepad test activity dispatch its state for every message, whatever its
 * code or payload.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final mobile_activity_gamepad_test_mapping owner;

    RefreshHandler(mobile_activity_gamepad_test_mapping owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.dispatchState();
    }
}
