/*
 * Calls the client's onServicesReadyDelayed for every message, whatever its what code or payload,
 * on the handler's Looper thread.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class ReadyHandler extends Handler {
    final BluetoothClient target;

    ReadyHandler(BluetoothClient bluetoothClient) {
        this.target = bluetoothClient;
    }

    @Override
    public void handleMessage(Message message) {
        this.target.onServicesReadyDelayed();
    }
}
