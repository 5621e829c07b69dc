package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

/**
 * backHandler: Back on any fragment but the main page returns to the fragment shown before.
 */
class RefreshHandler extends Handler {
	final ActivityMotionelf activity;

	RefreshHandler(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message pops, whatever its what is.
		activity.popFragment();
	}
}
