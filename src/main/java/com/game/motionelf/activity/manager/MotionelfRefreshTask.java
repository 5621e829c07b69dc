/*
 * When run, closes the current ActivityMotionelf through closeWithoutFloating. The null check
 * skips this when getInstance returns no instance.
 */
package com.game.motionelf.activity.manager;

import com.game.motionelf.activity.ActivityMotionelf;

class MotionelfRefreshTask implements Runnable {
	
	final ActivityFunction activity;
	MotionelfRefreshTask(ActivityFunction activity) {
        this.activity = activity;
    }
	
	public void run() {
		if (ActivityMotionelf.getInstance() != null) {
			ActivityMotionelf.getInstance().closeWithoutFloating();
		}
    }
}
