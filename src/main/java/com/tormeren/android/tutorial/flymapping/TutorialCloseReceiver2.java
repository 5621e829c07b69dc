/*
 * Broadcast receiver that finishes ActivityTutorialRoot when the broadcast's action extra equals
 * "app_tutorial_close"; any other value is ignored.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
    供 ActivityTutorialRoot 使用: 接收其它 Activity 的关闭广播
*/
class TutorialCloseReceiver2 extends BroadcastReceiver {
    final ActivityTutorialRoot activity;

    TutorialCloseReceiver2(ActivityTutorialRoot activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The command comes from a string extra named action, not from the intent's own action.
        String action = intent.getStringExtra("action");
        if (action.equals("app_tutorial_close")) {
            activity.finish();
        }
    }
}
