/*
 * Closes the popup on a DPAD_UP key-down and tells the host handler. Any other key returns false,
 * so normal key handling continues.
 */
package com.game.motionelf.dialog;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
    final PopupDialogInfo owner;

    PopupKeyListener(PopupDialogInfo popupDialogInfo) {
        this.owner = popupDialogInfo;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Key down on DPAD_UP closes the popup
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_UP)) {

            this.owner.dismissAndNotify();

            // Sent even when the popup was already hidden; when it was shown, the host has already
            // received the "hide" message first.
            owner.hostHandler.sendEmptyMessage(0);

            handled = true;
        }
        return handled;
    }
}
