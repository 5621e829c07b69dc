/*
 * Blocks its thread and posts message 0 to the point handler about once a second. It stops when
 * the activity is destroyed, the test state passes 10, or a result is awaited.
 */
package com.mobile.activity;

final class CountdownTickRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    CountdownTickRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (true) {
            if (activity.destroyed || activity.testState > 10) return;
            if (activity.awaitingResult) return;
            activity.pointHandler.sendEmptyMessage(0);
            try {
                // An interrupt is only logged, so the loop keeps running.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
