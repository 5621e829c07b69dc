/*
 * Calls leftJsEnd on the activity with no guard, so it runs even after the activity is destroyed
 * or paused.
 */
package com.mobile.activity;

final class MappingRedrawRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    MappingRedrawRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.leftJsEnd();
    }
}
