/*
 * When run, reports behaviour event 115 labelled "needs feedback"; the owner activity reference is
 * stored but not used by run.
 */
package com.tormeren.android.activity;

import com.tormeren.broadcast.BehaviourReporter;

class FeedbackTipRunnable implements Runnable {

    final Activity_Gamepad_Test_KeyMapping owner;

    FeedbackTipRunnable(Activity_Gamepad_Test_KeyMapping owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BehaviourReporter.reportEvent(115, "需反馈");
    }
}
