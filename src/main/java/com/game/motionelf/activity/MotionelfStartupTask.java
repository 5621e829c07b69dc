/*
 * Calls closeWithoutFloating on the activity when run; the work is the same as in
 * MotionelfStartupRetryTask.
 */
package com.game.motionelf.activity;

class MotionelfStartupTask implements Runnable {
	final ActivityMotionelf activity;
	
	MotionelfStartupTask(ActivityMotionelf activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.closeWithoutFloating();
	}
}
