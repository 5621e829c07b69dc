/*
 * Runnable posted for the gamepad test activity that starts a key test evaluation, but only while
 * the activity is neither destroyed nor paused.
 */
package com.mobile.activity;

class AutoStartRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping owner;

    AutoStartRunnable(mobile_activity_gamepad_test_mapping owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.destroyed && !owner.paused) {
            owner.evaluateKeyTest();
        }
    }
}
