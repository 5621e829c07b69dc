/*
 * Sends event 115 with a fixed label. ToastHint5Runnable sends the identical label, so either one
 * produces the same report.
 */
package com.mobile.activity;

import com.tormeren.broadcast.BehaviourReporter;

final class ToastHint2Runnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    ToastHint2Runnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BehaviourReporter.reportEvent(115, "需重启");
    }
}
