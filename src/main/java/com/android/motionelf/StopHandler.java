package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

/**
 * what 0 comes when root is granted while no start is waiting for it: the screens get the new
 * state at once. what 1 comes when the injection server could not be started: the driver is not
 * active until it is activated.
 */
class StopHandler extends Handler {
    final FloatingWindow owner;

    StopHandler(FloatingWindow floatingWindow) {
        this.owner = floatingWindow;
    }

    @Override
    public void handleMessage(Message message) {
        // Any what other than 0 or 1 is ignored. The broadcasts run on the looper this handler was
        // built on.
        if (message.what == 0) {
            GamepadState.broadcastAllState();
            GamepadState.broadcastFloatingState();
        } else if (message.what == 1) {
            GamepadState.updateDriverState(-1, false);
        }
    }
}
