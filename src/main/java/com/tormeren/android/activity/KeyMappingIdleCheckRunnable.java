/*
 * Advances the key-mapping activity with tickCountdown unless it is finished or paused, so a run
 * that comes late does nothing.
 */
package com.tormeren.android.activity;

class KeyMappingIdleCheckRunnable implements Runnable {

    final Activity_Gamepad_Test_KeyMapping_Keyboard activity;

    KeyMappingIdleCheckRunnable(Activity_Gamepad_Test_KeyMapping_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.finished && !this.activity.paused) {
            this.activity.tickCountdown();
        }
    }
}
