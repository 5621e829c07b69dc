/*
 * Handler that receives the countdown codes: what 0 writes the current countDown into
 * countDownText, and what 1 closes the screen. Both actions run on the handler's thread.
 */
package com.game.motionelf.activity.manager;

import android.os.Handler;
import android.os.Message;

class ScanBluetoothHandler extends Handler {
    final ActivityScanBluetooth activity;

    ScanBluetoothHandler(final ActivityScanBluetooth activity) {
        this.activity = activity;
    }

    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            this.activity.countDownText.setText(String.valueOf(this.activity.countDown));
        } else if (msg.what == 1) {
            this.activity.finish();
        }
    }
}
