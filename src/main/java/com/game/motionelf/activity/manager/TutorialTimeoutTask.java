/*
 * When run, starts the tutorial flow and closes the floating tutorial activity. It logs a debug
 * line, sets DeviceChecks.tutorialStarted, reports event 123 with a fixed message, and launches
 * the tutorial with the application context.
 */
package com.game.motionelf.activity.manager;

import com.tormeren.android.tutorial.flymapping.TutorialLauncher;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.LogUtil;

class TutorialTimeoutTask implements Runnable {
	
    final ActivityFloatingTutorial activity;
    TutorialTimeoutTask(ActivityFloatingTutorial activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
    	LogUtil.logDebug("ActivityFloatingTutorial_GO");
    	DeviceChecks.tutorialStarted = true;
		BehaviourReporter.reportEvent(123, "游戏内检测未开启");
		// The application context stays valid after the activity is finished on the next line.
		TutorialLauncher.launchTutorial(activity.getApplicationContext());
    	activity.finish();
    }
}
