/*
 * Loop for the Bluetooth scan countdown that ticks once a second until the activity's finished
 * flag is set. Each tick lowers countDown and posts code 0 so the handler shows the new value.
 * Once countDown drops below zero, the loop posts code 1, which closes the screen, and stops.
 */
package com.game.motionelf.activity.manager;

class ScanBluetoothCountdownTask implements Runnable {
    final ActivityScanBluetooth activity;

    ScanBluetoothCountdownTask(final ActivityScanBluetooth activity) {
        this.activity = activity;
    }

    public void run() {
        while (!this.activity.finished) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt is only printed, and the tick still goes ahead.
                e.printStackTrace();
            }
            --this.activity.countDown;
            // Example: starting from 2, the first two ticks post 0 for the values 1 and 0, and the
            // third tick makes it -1 and posts 1.
            if (this.activity.countDown < 0) {
                this.activity.handler.sendEmptyMessage(1);
                break;
            }
            this.activity.handler.sendEmptyMessage(0);
        }
    }
}
