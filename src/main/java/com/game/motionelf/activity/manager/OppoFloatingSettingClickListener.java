/*
 * Click listener that finishes ActivityOPPOFloatingSetting with result code 1 when
 * usbSettingButton is clicked; no other view produces a result or closes the screen from here.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class OppoFloatingSettingClickListener implements View.OnClickListener {
    final ActivityOPPOFloatingSetting activity;

    OppoFloatingSettingClickListener(final ActivityOPPOFloatingSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.usbSettingButton) {
            this.activity.finishWithResult(1);
        }
    }
}
