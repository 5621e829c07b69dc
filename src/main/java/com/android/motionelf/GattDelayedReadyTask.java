/*
 * Posted by GattCallback 1000 ms after successful service discovery to call onServicesReadyDelayed
 * on mainHandler's thread.
 */
package com.android.motionelf;

class GattDelayedReadyTask implements Runnable {
    final GattCallback target;

    GattDelayedReadyTask(GattCallback callback) {
        this.target = callback;
    }

    @Override
    public void run() {
        this.target.target.onServicesReadyDelayed();
    }
}
