/*
 * Polls GameDataManager until its recent list holds entries or the activity finishes, sleeping 500
 * ms before each check and, when the list is empty, starting a request aimed at the three-finger
 * handler and sleeping another 2 s.
 */
package com.tormeren.android.activity;

import com.game.motionelf.data.GameDataManager;

class KeyMappingPollTask implements Runnable {
    final Activity_Gamepad_Test_KeyMapping mapping;

    KeyMappingPollTask(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        this.mapping = activity_Gamepad_Test_KeyMapping;
    }

    public void run() {
        while (!this.mapping.finished) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (GameDataManager.getInstance().recentList.size() > 0) {
                // A non-empty list ends the loop either way; only when threadRunning is false does
                // it signal the key handler.
                if (!this.mapping.threadRunning) {
                    this.mapping.keyHandler.sendEmptyMessage(0);
                    return;
                }
                return;
            }
            GameDataManager.getInstance().startRequest(this.mapping.threeFingerHandler);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
    }
}
