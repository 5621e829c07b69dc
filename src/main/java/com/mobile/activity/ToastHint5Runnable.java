/*
 * Sends event 115 with the same fixed label as ToastHint2Runnable, so the two report identically
 * when run.
 */
package com.mobile.activity;

import com.tormeren.broadcast.BehaviourReporter;

final class ToastHint5Runnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    ToastHint5Runnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BehaviourReporter.reportEvent(115, "需重启");
    }
}
