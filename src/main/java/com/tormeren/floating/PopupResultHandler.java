package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

/**
 * Results of the overlay popups (strategy, web pages): 0 closed, 1 open the page in
 * obj (a URL).
 */
class PopupResultHandler extends Handler {
    final FloatingWindow owner;

    PopupResultHandler(FloatingWindow window) {
        this.owner = window;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Closing only when a popup exists keeps a repeated or stray 0 from calling
                // closePopups with nothing open.
                if (owner.webWindow != null || owner.strategyPopup != null) {
                    owner.closePopups();
                }
                break;
            case 1:
                // A 1 whose obj is not a String is dropped.
                if (msg.obj instanceof String) {
                    owner.openWebPage((String) msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
