/*
 * Sends message 1 to the window's handler for every touch event on the confirm button, not only a
 * tap, and returns false so the button still handles the event.
 */
package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

class ThreeFingerTutorialTouchListener implements View.OnTouchListener {

    final ThreeFingerTutorialWindow window;

    ThreeFingerTutorialTouchListener(ThreeFingerTutorialWindow window) {
        this.window = window;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.window.handler.sendEmptyMessage(1);
        return false;
    }
}
