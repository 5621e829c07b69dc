/*
 * Runs one second of the resend countdown. Each message lowers activity.countdown, shows it on
 * sendCodeButton and re-posts countdownRunnable, which sends the next message.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final Activity_User_Forget_Password activity;

    CountdownHandler(Activity_User_Forget_Password activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The loop stops at 1 rather than 0. Starting from 60, the button reads 59 down to 1, and
        // the next tick calls resetCountdown.
        if (this.activity.countdown > 1) {
            activity.countdown = activity.countdown - 1;
            this.activity.sendCodeButton.setText(new StringBuilder(String.valueOf(this.activity.countdown)).append("秒后获取").toString());
            this.activity.countdownHandler.postDelayed(this.activity.countdownRunnable, 1000);
            return;
        }
        this.activity.resetCountdown();
    }
}
