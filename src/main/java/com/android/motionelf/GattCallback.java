/*
 * Passes BluetoothGatt callbacks, which arrive on a background thread, on to the owning
 * BluetoothClient. Notifications forward raw bytes, and successful reads of the uuid
 * characteristic pass UTF-8 text. On connect it waits for the client's gatt field, sets connState
 * to 2, starts service discovery and records the device name and address. On disconnect it sets
 * connState to 0. After discovery succeeds, onServicesReady and then onServicesReadyDelayed run
 * through mainHandler.
 */
package com.android.motionelf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import java.io.UnsupportedEncodingException;

class GattCallback extends BluetoothGattCallback {
    final BluetoothClient target;

    GattCallback(BluetoothClient bluetoothClient) {
        this.target = bluetoothClient;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // There is no uuid check, so every notifying characteristic reaches onDataReceived
        // unchanged.
        this.target.onDataReceived(bluetoothGattCharacteristic.getValue());
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        // Only the characteristic matching BluetoothClient.uuid is decoded, as UTF-8 text.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (bluetoothGattCharacteristic.getUuid().equals(BluetoothClient.uuid)) {
                try {
                    this.target.onStringReceived(new String(bluetoothGattCharacteristic.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    unsupportedEncodingException.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {

        this.target.logMessage("status=" + status + ",newState=" + newState);
        // Any state other than connected and disconnected is only logged.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // The client's gatt field can still be null when this callback arrives, so the loop
            // waits. That blocks this callback thread for up to about 2 seconds.
            int attemptsLeft = 20;
            while (this.target.gatt == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                // Wait at most 20 rounds of 100 ms for the gatt reference to be set.
                attemptsLeft--;
                if (attemptsLeft <= 0) {
                    break;
                }
            }

            // If gatt never appears, the event is dropped: connState is left unchanged and
            // onConnected is not called.
            if (this.target.gatt != null) {
                this.target.connState = 2;
                this.target.logMessage("Connected to GATT server.");
                this.target.gatt.discoverServices();
                this.target.logMessage("Attempting to start service discovery.");
                // While discovering is true, DeviceScanCallback and DeviceFoundHandler start no
                // new connection.
                this.target.discovering = true;
                if (this.target.gatt.getDevice() != null) {
                    String device = this.target.gatt.getDevice().getName();
                    // Name and address are copied only when the device reports a name; a nameless
                    // device keeps the previous values.
                    if (device != null) {
                        this.target.deviceName = device;
                        this.target.deviceAddress = this.target.gatt.getDevice().getAddress();
                        ConnectionState.deviceName = this.target.deviceName;
                        ConnectionState.deviceMac = this.target.deviceAddress;
                    }
                }
                this.target.onConnected();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            this.target.logMessage("Disconnected from GATT server.");
            this.target.connState = 0;
            this.target.onDisconnected();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The second task is posted 1000 ms after the first, and both run on mainHandler's
            // thread.
            this.target.mainHandler.post(new GattReadyTask(this));
            this.target.mainHandler.postDelayed(new GattDelayedReadyTask(this), 1000);
            return;
        }
        // A failed discovery is only logged; discovering and connState keep their values.
        this.target.logMessage("onServicesDiscovered received: " + status);
    }
}
