/*
 * Unless the activity is destroyed, moves the test state from 5 to 6 or from 7 to 8 and then
 * dispatches it. Any other state is dispatched unchanged.
 */
package com.mobile.activity;

final class StateAdvanceRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    StateAdvanceRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.destroyed) return;
        if (activity.testState == 5) {
            activity.testState = 6;
        } else if (activity.testState == 7) {
            activity.testState = 8;
        }
        activity.dispatchState();
    }
}
