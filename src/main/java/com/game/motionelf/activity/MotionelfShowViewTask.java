/*
 * Makes the activity's root fragment view visible again.
 */
package com.game.motionelf.activity;

import android.view.View;

class MotionelfShowViewTask implements Runnable {
	final ActivityMotionelf activity;
	
	MotionelfShowViewTask(ActivityMotionelf activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.rootFragmentView.setVisibility(View.VISIBLE);
	}
}
