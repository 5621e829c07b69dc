/*
 * Runnable that ticks the activity's countdown once, but only while the activity is neither
 * finished nor paused; otherwise running it does nothing.
 */
package com.tormeren.android.activity;

class KeyMappingHideTask implements Runnable {
    final Activity_Gamepad_Test_KeyMapping mapping;

    KeyMappingHideTask(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        this.mapping = activity_Gamepad_Test_KeyMapping;
    }

    public void run() {
        if (!this.mapping.finished && !this.mapping.paused) {
            this.mapping.tickCountdown();
        }
    }
}
