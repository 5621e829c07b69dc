/*
 * Handler that updates ActivityTutorialXiaoYouStep3's status text, icon and buttons on every
 * message, whatever its content. Unlike the Q1 and Wee2 handlers, it has no step check, so each
 * poll message redraws the views.
 */
package com.tormeren.android.tutorial.flymapping;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;

/**
    供 ActivityTutorialXiaoYouStep3 使用: 更新开启状态的显示
*/
class Step3StatusHandler extends Handler {
    final ActivityTutorialXiaoYouStep3 activity;

    Step3StatusHandler(ActivityTutorialXiaoYouStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 驱动类型
        int driverType = DeviceExtras.driverType;
        // A positive driverType shows the OK state and the next button and hides help. A value of
        // 0 or below shows the fail state and the help button and hides next.
        if (driverType > 0) {
            activity.statusText.setText("已开启");
            activity.statusIcon.setBackgroundResource(R.drawable.tutorial_common_ok);
            activity.nextButton.setVisibility(View.VISIBLE);
            activity.helpButton.setVisibility(View.GONE);
        } else {
            activity.statusText.setText("未开启");
            activity.statusIcon.setBackgroundResource(R.drawable.tutorial_common_fail);
            activity.nextButton.setVisibility(View.GONE);
            activity.helpButton.setVisibility(View.VISIBLE);
        }
    }
}
