/*
 * One listener serves both dialog buttons and tells them apart by comparing the clicked view with
 * DialogPopup's button fields. It does not dismiss the dialog itself; it only passes the answer
 * on.
 */
package com.game.motionelf.popup;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {

    final DialogPopup owner;

    DialogButtonClickListener(DialogPopup owner) {
        this.owner = owner;
    }

    /**
     * The confirm button answers 1, the cancel button 0.
     */
    @Override
    public void onClick(View v) {
        if (v == this.owner.confirmButton) {
            this.owner.sendResult(1);
        } else if (v == this.owner.cancelButton) {
            this.owner.sendResult(0);
        }
    }
}
