/*
 * Runnable that reports behaviour event 115 with a fixed Chinese label through BehaviourReporter;
 * run does not use its owner.
 */
package com.mobile.activity;

import com.tormeren.broadcast.BehaviourReporter;

class LowFrameRateNotifier implements Runnable {

    final mobile_activity_gamepad_test_mapping owner;

    LowFrameRateNotifier(mobile_activity_gamepad_test_mapping activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        BehaviourReporter.reportEvent(115, "帧率过低");
    }
}
