/*
 * Takes the device posted by DeviceScanCallback and starts a connection to its address. It checks
 * discovering and connState again because they may change before the message runs, and it drops
 * messages without a BluetoothDevice.
 */
package com.android.motionelf;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

class DeviceFoundHandler extends Handler {
    final BluetoothClient target;

    DeviceFoundHandler(BluetoothClient bluetoothClient) {
        this.target = bluetoothClient;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null && (message.obj instanceof BluetoothDevice) && !this.target.discovering && this.target.connState != 1) {
            this.target.connectDevice(((BluetoothDevice) message.obj).getAddress());
        }
    }
}
