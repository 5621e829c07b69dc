/*
 * When run, checks whether ActivityTutorial_Q1 is still in front, which is true when its paused
 * flag is false. If so, the jump it tried is treated as failed, event 112 is reported and
 * TutorialLauncher reopens the tutorial entry.
 */
package com.tormeren.android.tutorial.flymapping;

import com.tormeren.broadcast.BehaviourReporter;

/**
    供 ActivityTutorial_Q1 使用: 判断是否跳转失败
*/
class Q1JumpFailRunnable implements Runnable {
    final ActivityTutorial_Q1 activity;

    Q1JumpFailRunnable(ActivityTutorial_Q1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 如果 Q1 没有被切到后台界面, 说明跳转失败
        if (activity.paused == false) {
            // 上报事件
            BehaviourReporter.reportEvent(112, "跳转失败");

            // 重新打开新手教程入口
            TutorialLauncher.launchTutorial(activity);
        }
    }
}
