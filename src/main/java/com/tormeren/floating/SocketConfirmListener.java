/*
 * Touch listener that, on finger-down, calls applySockets(0) to parse and submit the eight fields;
 * returning false leaves the touch to the button's own handling.
 */
package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

class SocketConfirmListener implements View.OnTouchListener {
    final SocketTestView owner;
    SocketConfirmListener(SocketTestView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.applySockets(0);
        }
        return false;
    }
}
