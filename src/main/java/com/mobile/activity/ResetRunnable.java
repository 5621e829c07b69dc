/*
 * Runnable that shows the key-mapping tutorial step on the device manager activity when run.
 */
package com.mobile.activity;

class ResetRunnable implements Runnable {

    final mobile_activity_device_manager owner;

    ResetRunnable(mobile_activity_device_manager activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.showKeymappingTutorialStep();
    }
}
