/*
 * Filters BLE scan results to devices whose name starts with feizhi in any case; a null name never
 * passes. A match is logged. When no discovery is running, connState is not 1 and matchScanRecord
 * accepts the record, the scan is cancelled and the device is posted to deviceHandler. The
 * connection then starts in DeviceFoundHandler, not inside this callback.
 */
package com.android.motionelf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;
import android.util.Log;

class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
    final BluetoothClient target;

    DeviceScanCallback(BluetoothClient bluetoothClient) {
        this.target = bluetoothClient;
    }

    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bArr) {
        if (bluetoothDevice != null && GamepadState.isFeizhiDevice(bluetoothDevice.getName())) {
            Log.e("BluetoothClient", "acmepad remote scan:" + bluetoothDevice.getName() + ", " + bluetoothDevice.getAddress());
            if (!this.target.discovering && this.target.connState != 1 && this.target.matchScanRecord(bArr)) {
                this.target.cancelScan();
                Message message = new Message();
                message.obj = bluetoothDevice;
                this.target.deviceHandler.sendMessage(message);
            }
        }
    }
}
