/*
 * Each run sends behaviour event 115 with a fixed text label, sharing its event code with the
 * other hint runnables.
 */
package com.mobile.activity;

import com.tormeren.broadcast.BehaviourReporter;

final class ToastHint19Runnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    ToastHint19Runnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BehaviourReporter.reportEvent(115, "体感异常需大厅");
    }
}
