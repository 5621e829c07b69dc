/*
 * Calls closeWithoutFloating on the activity when run.
 */
package com.game.motionelf.activity;

class MotionelfStartupRetryTask implements Runnable {
	final ActivityMotionelf activity;
	
	MotionelfStartupRetryTask(ActivityMotionelf activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.closeWithoutFloating();
	}
}
