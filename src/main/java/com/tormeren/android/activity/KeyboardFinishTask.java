/*
 * Runnable whose only effect is to ask the keyboard test activity to refresh its test prompt.
 */
package com.tormeren.android.activity;

class KeyboardFinishTask implements Runnable {
    final Activity_Gamepad_Test_KeyMapping_Keyboard keyboard;

    KeyboardFinishTask(Activity_Gamepad_Test_KeyMapping_Keyboard activity_Gamepad_Test_KeyMapping_Keyboard) {
        this.keyboard = activity_Gamepad_Test_KeyMapping_Keyboard;
    }

    public void run() {
        this.keyboard.updateTestPrompt();
    }
}
