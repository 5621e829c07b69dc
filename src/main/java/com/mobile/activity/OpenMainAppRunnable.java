/*
 * Calls openMainApp on the activity every time it runs, with no destroyed or paused check.
 */
package com.mobile.activity;

final class OpenMainAppRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    OpenMainAppRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openMainApp();
    }
}
