/*
 * Accepts messages and ignores every one of them, whatever their what value.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

class MotionelfEmptyHandler extends Handler {
	final ActivityMotionelf activity;

	MotionelfEmptyHandler(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

	}
}
