/*
 * Steps the test state back by one, clamped at zero, and redraws through leftJsEnd. It does
 * nothing while the activity is destroyed or paused.
 */
package com.mobile.activity;

final class CountdownDecrementRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    CountdownDecrementRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.destroyed || activity.paused) return;
        activity.testState--;
        if (activity.testState < 0) {
            activity.testState = 0;
        }
        activity.leftJsEnd();
    }
}
