/*
 * When run, reports behaviour event 115 labelled "did not press A"; the stored owner is not used.
 */
package com.tormeren.android.activity;

import com.tormeren.broadcast.BehaviourReporter;

class NoKeyPressedRunnable implements Runnable {

    final Activity_Gamepad_Test_KeyMapping owner;

    NoKeyPressedRunnable(Activity_Gamepad_Test_KeyMapping owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BehaviourReporter.reportEvent(115, "没有按A");
    }
}
