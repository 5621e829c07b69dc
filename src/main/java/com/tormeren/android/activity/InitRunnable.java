/*
 * When run, calls the owner activity's resetCheck, so it can be posted to restart that activity's
 * check.
 */
package com.tormeren.android.activity;

class InitRunnable implements Runnable {

    final Activity_Gamepad_Test_KeyMapping owner;

    InitRunnable(Activity_Gamepad_Test_KeyMapping owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.resetCheck();
    }
}
