/*
 * Stops the client's scan on any message, ignoring what and payload; a delayed message to it ends
 * the scan after that delay.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class ScanStopHandler extends Handler {
    final BluetoothClient target;

    ScanStopHandler(BluetoothClient bluetoothClient) {
        this.target = bluetoothClient;
    }

    @Override
    public void handleMessage(Message message) {
        this.target.stopScan();
    }
}
