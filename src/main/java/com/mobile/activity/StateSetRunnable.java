/*
 * Sets the test state straight to 8 while the activity is alive. It does no dispatch and has no
 * paused check.
 */
package com.mobile.activity;

final class StateSetRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    StateSetRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.destroyed) {
            activity.testState = 8;
        }
    }
}
