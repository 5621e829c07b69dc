/*
 * Click listener that, on a settingButton click, calls DeviceChecks.enableTcpip for this activity
 * and then starts the floating window through startFloatingWindow1004, leaving the screen open.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.broadcast.DeviceChecks;

class UnavailableTcpipClickListener implements View.OnClickListener {
    final Activity_Unavailable_Tcpip activity;

    UnavailableTcpipClickListener(final Activity_Unavailable_Tcpip activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.settingButton) {
            DeviceChecks.enableTcpip(this.activity);
            FloatingWindowUtils.startFloatingWindow1004(this.activity);
        }
    }
}
