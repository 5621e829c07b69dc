/*
 * Polls on its own thread until the shared recent list holds at least one entry, then signals the
 * worker handler once and stops. Between checks it requests the data again, with the aux handler
 * as the callback.
 */
package com.mobile.activity;

import com.game.motionelf.data.GameDataManager;

final class DeviceConnectWaitRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    DeviceConnectWaitRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Poll until the list is filled, requesting it again between tries
        while (true) {
            // This is checked at the top of each pass, so a destroyed activity ends the loop
            // within one cycle of about 2.5 seconds.
            if (activity.destroyed) break;
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (GameDataManager.getInstance().recentList.size() > 0) {
                activity.workerHandler.sendEmptyMessage(0);
                break;
            }
            // Each failed check costs about 2.5 seconds: 500 ms of sleep before the check and 2000
            // ms after this request.
            GameDataManager.getInstance().startRequest(activity.auxHandler);
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
