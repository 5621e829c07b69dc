/*
 * Handler that redraws ActivityTutorial_Q1's enabled-status views for each message it gets, such
 * as the empty ones Q1PollRunnable sends every 2 seconds. The message content is ignored. Views
 * change only while the activity's currentStep is 3, and the result depends only on
 * DeviceExtras.driverType.
 */
package com.tormeren.android.tutorial.flymapping;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;

/**
    供 ActivityTutorial_Q1 使用: 更新开启状态的显示
*/
class Q1StatusHandler extends Handler {
    final ActivityTutorial_Q1 activity;

    Q1StatusHandler(ActivityTutorial_Q1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 仅在第 3 步时更新状态
        if (activity.currentStep == 3) {
            // driverType above 0 shows the OK text and icon, shows the next button and hides the
            // question prompt. A value of 0 or below shows the fail state and the prompt and hides
            // next, so the user cannot move on.
            if (DeviceExtras.driverType > 0) {
                activity.status1Content.setText("已开启");
                activity.status1Image.setBackgroundResource(R.drawable.tutorial_common_ok);
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.stepQuestion.setVisibility(View.GONE);
            } else {
                activity.status1Content.setText("未开启");
                activity.status1Image.setBackgroundResource(R.drawable.tutorial_common_fail);
                activity.nextButton.setVisibility(View.GONE);
                activity.stepQuestion.setVisibility(View.VISIBLE);
            }
        }
    }
}
