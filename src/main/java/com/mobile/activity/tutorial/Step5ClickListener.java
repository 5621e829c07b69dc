/*
 * Dispatches clicks from the three buttons of ActivityTutorialStep5, logging a BehaviourReporter
 * event before each action. Two paths start the game through showHelpThenLaunch, and two open the
 * permission screen through startFloatingPermission.
 */
package com.mobile.activity.tutorial;

import android.view.View;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.BehaviourReporter;

class Step5ClickListener implements View.OnClickListener
{
    final ActivityTutorialStep5 step5;

    Step5ClickListener(ActivityTutorialStep5 activity) {
        this.step5 = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (this.step5.nextButton == view)
        {
            // With floatingEnabled, the next button is the permission entry. Otherwise it was
            // enabled only by the countdown, so this click counts as skipping the permission and
            // launches directly.
            if (this.step5.floatingEnabled)
            {
                BehaviourReporter.reportEvent(100, "开启悬浮窗");

                this.step5.startFloatingPermission();

            }
            else
            {
                BehaviourReporter.reportEvent(100, "开始体验(倒计时结束)");
                AppUtils.reportEventWithDevice(this.step5, "FloatingTurnOnSkip");
                this.step5.showHelpThenLaunch();
            }

        }
        else if (this.step5.floatButton == view)
        {
            // floatButton lives in the overlay window, which exists only on the countdown path and
            // only when addView succeeded.
            BehaviourReporter.reportEvent(100, "开始体验");
            AppUtils.reportEventWithDevice(this.step5, "FloatingTurnOnOK");
            this.step5.showHelpThenLaunch();

        }
        else if (this.step5.openFloatButton == view)
        {
            BehaviourReporter.reportEvent(100, "开启悬浮窗");
            this.step5.startFloatingPermission();
        }
    }
}
