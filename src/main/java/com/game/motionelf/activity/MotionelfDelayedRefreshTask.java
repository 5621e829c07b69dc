package com.game.motionelf.activity;

/**
 * Runs closeFloatingWindowRetry whenever this task is posted to run.
 */
class MotionelfDelayedRefreshTask implements Runnable {
	final ActivityMotionelf activity;
	
	MotionelfDelayedRefreshTask(ActivityMotionelf activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.closeFloatingWindowRetry();
	}
}
