/*
 * Click listener for the ActivityMiGodMode screen. A click on its button sets shouldFinish, opens
 * the permission settings through PermissionChecks and reports event 121 through
 * BehaviourReporter.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.tormeren.helper.PermissionChecks;
import com.tormeren.broadcast.BehaviourReporter;

class MiGodModeClickListener implements View.OnClickListener {
    final ActivityMiGodMode activity;

    MiGodModeClickListener(final ActivityMiGodMode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.button) {
            // The flag is set first, so it is already true by the time the settings screen is
            // opened.
            this.activity.shouldFinish = true;
            PermissionChecks.openPermissionSettings(this.activity.getApplicationContext());
            BehaviourReporter.reportEvent(121, "现在去设置");
        }
    }
}
