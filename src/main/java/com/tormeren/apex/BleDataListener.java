/*
 * A single callback that takes a raw byte array.
 */
package com.tormeren.apex;

public interface BleDataListener
{
    void onData(final byte[] data);
}
