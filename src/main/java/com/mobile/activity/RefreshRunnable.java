/*
 * Runnable that hides the device manager activity's tutorial layout when it runs.
 */
package com.mobile.activity;

class RefreshRunnable implements Runnable {

    final mobile_activity_device_manager owner;

    RefreshRunnable(mobile_activity_device_manager activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.hideTutorialLayout();
    }
}
