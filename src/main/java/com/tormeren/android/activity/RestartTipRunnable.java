/*
 * When run, reports behaviour event 115 labelled "needs restart"; the owner reference goes unused.
 */
package com.tormeren.android.activity;

import com.tormeren.broadcast.BehaviourReporter;

class RestartTipRunnable implements Runnable {

    final Activity_Gamepad_Test_KeyMapping owner;

    RestartTipRunnable(Activity_Gamepad_Test_KeyMapping owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BehaviourReporter.reportEvent(115, "需重启");
    }
}
