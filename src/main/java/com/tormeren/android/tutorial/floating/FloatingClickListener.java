/*
 * Handles the clicks of the floating tutorial's three buttons by comparing the clicked view with
 * the activity's fields. Both next buttons report an event and continue the guide, and the
 * settings button opens the permission screen.
 */
package com.tormeren.android.tutorial.floating;

import android.view.View;

import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;

class FloatingClickListener implements View.OnClickListener {
    final ActivityTutorialFloating floating;

    FloatingClickListener(ActivityTutorialFloating floating) {
        this.floating = floating;
    }

    @Override
    public void onClick(View v) {
        if(this.floating.btnNext == v) {
            // The activity's next button can be enabled by the countdown without permission. So
            // the reported event depends on whether the permission is actually on when tapped.
            if (!DeviceChecks.isFloatingAuthorityOn(this.floating)) {
                // records
                BehaviourReporter.reportEvent(110, "60秒跳过");
            } else {
                // 开启成功
                BehaviourReporter.reportEvent(110, "开启成功");
            }

            // 接下来
            this.floating.proceedAfterGuide();
        } else if(this.floating.floatingNextButton == v) {
            // 开启成功
            BehaviourReporter.reportEvent(110, "开启成功");

            // 接下来
            this.floating.proceedAfterGuide();
        } else if(this.floating.setWindowButton == v){
            // 开启悬浮窗
            this.floating.openFloatingSettings();
        }
    }
}
