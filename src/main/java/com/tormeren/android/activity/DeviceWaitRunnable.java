/*
 * Polls until GameDataManager's recentList has entries, then sends message 0 to uiHandler once and
 * ends. While the list is empty it requests data with stateHandler as the reply target. Setting
 * activity.finished stops it, and it blocks in Thread.sleep, so it must run off the main thread.
 */
package com.tormeren.android.activity;

import com.game.motionelf.data.GameDataManager;

class DeviceWaitRunnable implements Runnable {

    final Activity_Gamepad_Test_KeyMapping_Keyboard activity;

    DeviceWaitRunnable(Activity_Gamepad_Test_KeyMapping_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!this.activity.finished) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop goes on.
                e.printStackTrace();
            }
            // Each round with an empty list takes about 2.5 s: 500 ms, a request, then 2000 ms.
            if (GameDataManager.getInstance().recentList.size() <= 0) {
                GameDataManager.getInstance().startRequest(this.activity.stateHandler);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            } else {
                this.activity.uiHandler.sendEmptyMessage(0);
                return;
            }
        }
    }
}
