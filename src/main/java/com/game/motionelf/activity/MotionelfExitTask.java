/*
 * Logs the exit, then kills the app's own process at once, so nothing after this call runs.
 */
package com.game.motionelf.activity;

import com.tormeren.broadcast.LogUtil;

class MotionelfExitTask implements Runnable {
	final ActivityMotionelf activity;
	
	MotionelfExitTask(ActivityMotionelf activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		LogUtil.logDebug("com.tormeren.qiji UI exit");
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
