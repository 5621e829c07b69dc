package com.game.motionelf.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * PopupHelper's dismiss notice (what 100, Back or a touch outside) is passed on to the host as
 * the hide message.
 */
class PopupHandler extends Handler {

    final PopupDialogInfo popup;

    /**
     * With no looper given, it binds to the creating thread's looper, which must exist.
     */
    PopupHandler(PopupDialogInfo popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Other what codes are ignored.
            case 100:
                popup.sendHideMessage();
                break;
        }
    }
}
