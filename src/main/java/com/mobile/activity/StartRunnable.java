/*
 * Runnable that makes the device manager activity upload its device information when it runs.
 */
package com.mobile.activity;

class StartRunnable implements Runnable {

    final mobile_activity_device_manager owner;

    StartRunnable(mobile_activity_device_manager activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        owner.uploadDeviceInfo();
    }
}
