/*
 * Logs its creation and posts a TutorialTimeoutTask, built with this activity, to the main-thread
 * queue so it runs after onCreate returns.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.os.Handler;

import com.tormeren.broadcast.LogUtil;
import com.game.motionelf.activity.ActivityBase;

public class ActivityFloatingTutorial extends ActivityBase{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LogUtil.logDebug("ActivityFloatingTutorial");
		
		new Handler().post(new TutorialTimeoutTask(this));
	}
}
