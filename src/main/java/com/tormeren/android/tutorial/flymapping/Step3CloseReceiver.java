/*
 * Broadcast receiver that finishes ActivityTutorialXiaoYouStep3 when a broadcast it gets carries
 * the close command. Broadcasts carrying any other command are ignored.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
    供 ActivityTutorialXiaoYouStep3 使用: 接收其它 Activity 的关闭广播
*/
class Step3CloseReceiver extends BroadcastReceiver {
    final ActivityTutorialXiaoYouStep3 activity;

    Step3CloseReceiver(ActivityTutorialXiaoYouStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The command is read from a string extra named action, not from Intent.getAction(), so
        // senders must put "app_tutorial_close" in that extra.
        String action = intent.getStringExtra("action");
        if (action.equals("app_tutorial_close")) {
            activity.finish();
        }
    }
}
