/*
 * Posted by GattCallback right after successful service discovery to call onServicesReady on
 * mainHandler's thread.
 */
package com.android.motionelf;

class GattReadyTask implements Runnable {
    final GattCallback target;

    GattReadyTask(GattCallback callback) {
        this.target = callback;
    }

    @Override
    public void run() {
        this.target.target.onServicesReady();
    }
}
