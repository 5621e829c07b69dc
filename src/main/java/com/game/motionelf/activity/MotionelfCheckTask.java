package com.game.motionelf.activity;

/**
 * First network check, 500 ms after the hall is set up: it starts the user and catalog requests
 * without waiting for the first timer tick.
 */
class MotionelfCheckTask implements Runnable {
	final ActivityMotionelf activity;

	MotionelfCheckTask(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A single plain call. Any repeat comes from the timer, not from this task.
		activity.checkNetworkState();
	}
}
