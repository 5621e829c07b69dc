/*
 * Forwards every touch event on the confirm button, not only a tap, to the window's handler as
 * message 1, and returns false so the button still runs its own touch handling.
 */
package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

class DefaultTutorialTouchListener implements View.OnTouchListener {

    final DefaultTutorialWindow window;

    DefaultTutorialTouchListener(DefaultTutorialWindow window) {
        this.window = window;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.window.handler.sendEmptyMessage(1);
        return false;
    }
}
