/*
 * Click listener that maps the screen's two buttons to result codes: usbSettingButton finishes
 * with 1 and cancelButton finishes with 0, so the caller can tell which one was chosen. Other
 * views are ignored.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class MiSecuritySettingClickListener implements View.OnClickListener {
    final ActivityMiSecuritySetting activity;

    MiSecuritySettingClickListener(final ActivityMiSecuritySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.usbSettingButton) {
            this.activity.finishWithResult(1);
        } else if (v == this.activity.cancelButton) {
            this.activity.finishWithResult(0);
        }
    }
}
