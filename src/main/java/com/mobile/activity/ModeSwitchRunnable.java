/*
 * Forces the test state to 1 before calling scheduleRetry, so that call runs with the state
 * already at 1.
 */
package com.mobile.activity;

final class ModeSwitchRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    ModeSwitchRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.testState = 1;
        activity.scheduleRetry();
    }
}
