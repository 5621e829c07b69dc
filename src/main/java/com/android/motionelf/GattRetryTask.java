/*
 * Calls scheduleRetry again while deviceAddress is not connected; once isConnected returns true it
 * does nothing.
 */
package com.android.motionelf;

class GattRetryTask implements Runnable {
    final BluetoothClient target;

    GattRetryTask(BluetoothClient bluetoothClient) {
        this.target = bluetoothClient;
    }

    @Override
    public void run() {
        if (!this.target.isConnected(this.target.deviceAddress)) {
            this.target.scheduleRetry();
        }
    }
}
