/*
 * Runnable that re-checks the key test result on the activity, skipped once the activity has
 * finished or while it is paused.
 */
package com.tormeren.android.activity;

class KeyMappingRefreshTask implements Runnable {
    final Activity_Gamepad_Test_KeyMapping mapping;

    KeyMappingRefreshTask(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        this.mapping = activity_Gamepad_Test_KeyMapping;
    }

    public void run() {
        if (!this.mapping.finished && !this.mapping.paused) {
            this.mapping.checkKeyTestResult();
        }
    }
}
