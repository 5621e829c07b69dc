/*
 * Applies cursor positions posted by FloatingCursor.sendPosition on this handler's thread. It
 * moves the cursor view to the bundled x and y and restarts the idle count at zero.
 */
package com.android.motionelf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class CursorPositionHandler extends Handler {
    final FloatingCursor target;

    CursorPositionHandler(FloatingCursor floatingCursor) {
        this.target = floatingCursor;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle bundle = message.getData();
        this.target.cursorView.setX(bundle.getFloat("x"));
        this.target.cursorView.setY(bundle.getFloat("y"));
        this.target.idleTicks = 0;
    }
}
