package com.game.motionelf.dialog;

import android.view.View;

/**
 * A click anywhere on the popup closes it; the dismiss notice then tells the host (PopupHandler).
 */
class RootClickListener implements View.OnClickListener {

    final PopupDialogInfo popup;

    RootClickListener(PopupDialogInfo popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The host learns of the hide through the dismiss notice, so Back and a click report the
        // same way.
        popup.hideIfShown();
    }
}
