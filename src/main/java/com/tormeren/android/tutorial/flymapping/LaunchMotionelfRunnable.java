/*
 * Runnable that opens ActivityMotionelf with the selection held in AppState as extras, then
 * finishes the ActivityTutorialFlymapping it was built with.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.Intent;

import com.tormeren.broadcast.AppState;
import com.game.motionelf.activity.ActivityMotionelf;

/**
    供 ActivityTutorialFlymapping 使用: 启动 ActivityMotionelf 并关闭当前界面
*/
class LaunchMotionelfRunnable implements Runnable {
    final ActivityTutorialFlymapping activity;

    LaunchMotionelfRunnable(ActivityTutorialFlymapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, ActivityMotionelf.class);
        intent.putExtra("gameid", AppState.selectedSlot);
        intent.putExtra("pkgname", AppState.currentGame);
        intent.putExtra("action", AppState.currentPackage);
        // startActivity runs before finish so the launch comes from a live activity, and the
        // tutorial screen is then dropped from the back stack instead of staying under
        // ActivityMotionelf.
        activity.startActivity(intent);
        activity.finish();
    }
}
