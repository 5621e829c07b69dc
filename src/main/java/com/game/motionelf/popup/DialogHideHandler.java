package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class DialogHideHandler extends Handler {

    final DialogPopup owner;

    DialogHideHandler(DialogPopup owner) {
        this.owner = owner;
    }

    /**
     * what=100 is PopupHelper's dismiss notice (back key or outside touch); it counts as cancel.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // Skipped after dismiss(), which clears the controller first, so closing the
                // dialog in code sends no cancel.
                if (owner.isActive()) {
                    owner.sendResult(0);
                }
                break;
        }
    }
}
