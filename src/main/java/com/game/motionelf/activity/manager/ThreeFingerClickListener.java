/*
 * Click listener for the three-finger screen's settingButton. It sends the user to a permission
 * page chosen by device type, then starts a floating window and reports event 122. Other views are
 * ignored.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.tormeren.helper.PermissionChecks;
import com.tormeren.android.tutorial.floating.FloatingWindowUtils;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;

class ThreeFingerClickListener implements View.OnClickListener {
    final ActivityThreeFinger activity;

    ThreeFingerClickListener(final ActivityThreeFinger activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.settingButton) {
            // This static flag is raised before any page is opened, so it is already set when the
            // user leaves for settings.
            PermissionChecks.grantRequested = true;
            // Only the isOppoDevice branch uses openSpecialPermissionPage. The isMiui,
            // isVivoDevice and fallback branches all call openPermissionPage, so a device that
            // matches an earlier check gets the plain page even if isOppoDevice would also return
            // true.
            if (DeviceChecks.isMiui()) {
                PermissionChecks.openPermissionPage(this.activity.getApplicationContext());
            } else if (DeviceChecks.isVivoDevice()) {
                PermissionChecks.openPermissionPage(this.activity.getApplicationContext());
            } else if (DeviceChecks.isOppoDevice()) {
                PermissionChecks.openSpecialPermissionPage(this.activity.getApplicationContext());
            } else {
                PermissionChecks.openPermissionPage(this.activity.getApplicationContext());
            }
            // The floating window starts on every branch, after the permission page has been
            // requested.
            FloatingWindowUtils.startFloatingWindow1003(this.activity.getApplicationContext());
            BehaviourReporter.reportEvent(122, "现在去设置");
        }
    }
}
