/*
 * Handles the next button of ActivityTutorialFloatingWindowS. The activity's floatingEnabled flag
 * chooses between starting the game after a delay and opening the floating-permission flow. Clicks
 * on any other view are ignored.
 */
package com.mobile.activity.tutorial;

import android.view.View;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.BehaviourReporter;

class FloatingWindowClickListener implements View.OnClickListener {
    final ActivityTutorialFloatingWindowS floatingWindow;

    FloatingWindowClickListener(ActivityTutorialFloatingWindowS activity) {
        this.floatingWindow = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (this.floatingWindow.nextButton == view)
        {
            if (this.floatingWindow.floatingEnabled)
            {
                // When the permission is on, the AppUtils vendor check only picks which analytics
                // event name is reported before the delayed start; both cases start the same way.
                if (AppUtils.isOppo()) {
                    AppUtils.reportEventWithDevice(this.floatingWindow, "FloatingCheckInHall");
                } else {
                    AppUtils.reportEventWithDevice(this.floatingWindow, "FloatingTurnOnOK");
                }
                BehaviourReporter.reportEvent(100, "开始体验");
                this.floatingWindow.startAfterDelay();
            }
            else
            {
                BehaviourReporter.reportEvent(100, "开启悬浮窗");
                this.floatingWindow.goToStartFloating();
            }
        }
    }
}
