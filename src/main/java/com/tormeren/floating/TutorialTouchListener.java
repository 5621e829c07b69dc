/*
 * Touch listener that forwards every event to TutorialFloatingView.handleTouch and returns false,
 * so the touched view still runs its own touch handling.
 */
package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

class TutorialTouchListener implements View.OnTouchListener {

    final TutorialFloatingView owner;

    TutorialTouchListener(TutorialFloatingView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.handleTouch(v, event);
        return false;
    }
}
