/*
 * Handler that refreshes ActivityTutorial_Wee2's status views on each message, such as
 * Wee2PollRunnable's 2-second ticks. It acts only while currentStep is 3, and the result depends
 * on DeviceExtras.driverType.
 */
package com.tormeren.android.tutorial.flymapping;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;

/**
    供 ActivityTutorial_Wee2 使用: 更新开启状态的显示
*/
class Wee2StatusHandler extends Handler {
    final ActivityTutorial_Wee2 activity;

    Wee2StatusHandler(ActivityTutorial_Wee2 activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
        // 仅在第 3 步时更新状态
        if (activity.currentStep == 3) {
            // A driverType above 0 shows the OK text and icon, reveals next and hides the question
            // prompt. A value of 0 or below shows the fail state and the prompt and hides next,
            // which blocks moving on.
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
