package com.tormeren.floating;

/**
 * Editor panels that wait for a key press register here (FloatingWindow.setCallback) and get
 * the pad's raw reports while the sgame training is on.
 */
public interface BleDataListener {
    /**
     * From FloatingWindow.onRawData, data is never null.
     */
    void onBleData(byte[] data);
}
