/*
 * Runnable that, when run, calls onGamepadPaired on the gamepad connection activity it was built
 * with.
 */
package com.tormeren.android.activity;

class ConnectRefreshTask implements Runnable {
    final Activity_Gamepad_Connect activity;

    ConnectRefreshTask(Activity_Gamepad_Connect activity_Gamepad_Connect) {
        activity = activity_Gamepad_Connect;
    }

    @Override
    public void run() {
        activity.onGamepadPaired();
    }
}
