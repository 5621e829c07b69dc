/*
 * Calls the activity's tick for every message it receives, whatever its what value.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

class MotionelfRefreshHandler extends Handler {
	final ActivityMotionelf activity;

	MotionelfRefreshHandler(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.tick();
	}
}
