/*
 * Sends message 1 to the window's handler on every touch event of the confirm button, not only a
 * tap, and returns false so the button keeps handling it.
 */
package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

class UsbDebugTutorialTouchListener implements View.OnTouchListener {

    final UsbDebugTutorialWindow window;

    UsbDebugTutorialTouchListener(UsbDebugTutorialWindow window) {
        this.window = window;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.window.handler.sendEmptyMessage(1);
        return false;
    }
}
