/*
 * Connects to the client's current deviceAddress. On success it sets scanStep and connectStep to 4
 * and calls scheduleRetry; otherwise it calls onConnectFailed.
 */
package com.android.motionelf;

class GattConnectTask implements Runnable {
    final BluetoothClient target;

    GattConnectTask(BluetoothClient bluetoothClient) {
        this.target = bluetoothClient;
    }

    @Override
    public void run() {
        if (this.target.connect(this.target.deviceAddress)) {
            this.target.scanStep = 4;
            this.target.connectStep = 4;
            this.target.scheduleRetry();
            return;
        }
        this.target.onConnectFailed();
    }
}
