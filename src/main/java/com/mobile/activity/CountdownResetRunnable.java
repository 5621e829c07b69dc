/*
 * Unless the activity is destroyed, shows the start button again, hides the hint text and steps
 * the test state back by one.
 */
package com.mobile.activity;

import android.view.View;

final class CountdownResetRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    CountdownResetRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.destroyed) {
            activity.btnStart.setVisibility(View.VISIBLE);
            activity.txtTestHint.setVisibility(View.INVISIBLE);
            activity.testState--;
            // The clamp keeps the state from going negative, so a state of 0 stays 0.
            if (activity.testState < 0) {
                activity.testState = 0;
            }
        }
    }
}
