/*
 * Tracks the foreground package for FloatingWindow and passes state changes on. A message is
 * processed when FloatingConfig.currentMode differs from owner.currentPkg, or when its code is
 * zero or more. So negative codes for an unchanged package are dropped. Depending on
 * DeviceExtras.x9Type, the change goes to onForegroundChanged, or to reportState followed by
 * updateFloatingState.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.DeviceExtras;

class FloatingWindowHandler extends Handler {
    final FloatingWindow owner;

    FloatingWindowHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!FloatingConfig.currentMode.equals(owner.currentPkg) || msg.what >= 0) {
            if (!FloatingConfig.currentMode.equals(owner.currentPkg)) {
                // These flags are only set here, never cleared. For example, a new package with
                // code -1 sets pendingStart but not pendingStop, while code 3 for the same package
                // sets only pendingStop.
                owner.pendingStart = true;
            }
            if (msg.what > 0) {
                owner.pendingStop = true;
            }
            // Stored before dispatch so the calls below see the new package.
            owner.currentPkg = FloatingConfig.currentMode;
            if (DeviceExtras.x9Type == 1){
                // Code 5 also announces a config change before the foreground callback.
                if (msg.what == 5){
                    FloatingConfig.notifyConfigChange();
                }
                owner.onForegroundChanged(msg.what, owner.currentPkg);

            }else {
                owner.reportState(false, owner.currentPkg, msg.what);
                owner.updateFloatingState();
            }

        }
    }
}
