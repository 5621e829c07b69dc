/*
 * Runnable that, when run, moves the key-mapping test activity on by calling its advanceCheckStep.
 */
package com.tormeren.android.activity;

class KeyMappingInitTask implements Runnable {
    final Activity_Gamepad_Test_KeyMapping activity;

    KeyMappingInitTask(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        activity = activity_Gamepad_Test_KeyMapping;
    }

    @Override
    public void run() {
        activity.advanceCheckStep();
    }
}
