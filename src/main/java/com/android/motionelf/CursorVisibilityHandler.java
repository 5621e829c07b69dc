/*
 * Lets any thread change the cursor overlay's visibility by message: what 0 hides it, what 1 shows
 * it, and any other code is ignored.
 */
package com.android.motionelf;

import android.os.Handler;
import android.os.Message;

class CursorVisibilityHandler extends Handler {
    final FloatingCursor target;

    CursorVisibilityHandler(FloatingCursor floatingCursor) {
        this.target = floatingCursor;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            this.target.hide();
        }
        else if (message.what == 1) {
            this.target.show();
        }
    }
}
