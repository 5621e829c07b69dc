/*
 * Runnable that, when run, reports behaviour event 115 with a fixed text label through
 * BehaviourReporter.
 */
package com.tormeren.android.activity;

import com.tormeren.broadcast.BehaviourReporter;

class ShowTipTask implements Runnable {
    final Activity_Gamepad_Test_KeyMapping activity;

    ShowTipTask(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        activity = activity_Gamepad_Test_KeyMapping;
    }

    @Override
    public void run() {
        BehaviourReporter.reportEvent(115, "\u9700\u5173\u4e09\u6307\u622a\u5c4f");
    }
}
