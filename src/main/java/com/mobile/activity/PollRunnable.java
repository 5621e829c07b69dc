/*
 * Runnable that asks the device manager activity to schedule a refresh of its state.
 */
package com.mobile.activity;

class PollRunnable implements Runnable {

    final mobile_activity_device_manager owner;

    PollRunnable(mobile_activity_device_manager activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.scheduleStateRefresh();
    }
}
