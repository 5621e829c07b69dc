/*
 * Runnable that shows the paired tip on the device manager activity when run.
 */
package com.mobile.activity;

class SyncRunnable implements Runnable {

    final mobile_activity_device_manager owner;

    SyncRunnable(mobile_activity_device_manager activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.showPairedTip();
    }
}
