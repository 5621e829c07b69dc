/*
 * Runnable that hides the device manager activity's tutorial layout, the same action
 * RefreshRunnable performs.
 */
package com.mobile.activity;

class RetryRunnable implements Runnable {

    final mobile_activity_device_manager owner;

    RetryRunnable(mobile_activity_device_manager activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.hideTutorialLayout();
    }
}
