/*
 * Sends message 1 to the window's handler for every touch event on the confirm button, not only a
 * completed tap, and returns false so the button keeps its own handling.
 */
package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

class DevelopmentTutorialTouchListener implements View.OnTouchListener {

    final DevelopmentTutorialWindow window;

    DevelopmentTutorialTouchListener(DevelopmentTutorialWindow window) {
        this.window = window;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.window.handler.sendEmptyMessage(1);
        return false;
    }
}
