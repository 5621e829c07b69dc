/*
 * Click listener that closes its ActivityKillDrive_OtherApp screen only when the clicked view is
 * that activity's settingButton; no result code is set before the screen finishes.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class KillDriveOtherAppClickListener implements View.OnClickListener {
    final ActivityKillDrive_OtherApp activity;

    KillDriveOtherAppClickListener(final ActivityKillDrive_OtherApp activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        if (v == this.activity.settingButton) {
            this.activity.finish();
        }
    }
}
