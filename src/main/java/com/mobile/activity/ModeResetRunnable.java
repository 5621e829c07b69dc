/*
 * Calls scheduleRetry on the activity directly, with no destroyed or paused check and no change to
 * the test state.
 */
package com.mobile.activity;

final class ModeResetRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    ModeResetRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scheduleRetry();
    }
}
