/*
 * Calls tickCountdown5 when the activity is neither destroyed nor paused. Otherwise the posted
 * tick is dropped.
 */
package com.mobile.activity;

final class MappingRefreshRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    MappingRefreshRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.destroyed && !activity.paused) {
            activity.tickCountdown5();
        }
    }
}
