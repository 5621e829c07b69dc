package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

/**
 * mainHandler: other screens ask for a hall fragment here (what is the fragment, obj its Bundle);
 * the request is forwarded to the fragment switcher.
 */
class ForwardHandler extends Handler {
	final ActivityMotionelf activity;

	ForwardHandler(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message being handled cannot be queued again, so a copy goes on.
		Message forward = new Message();
		forward.what = msg.what;
		forward.obj = msg.obj;
		// Only what and obj carry over. arg1, arg2 and any Bundle set with setData are dropped.
		activity.fragmentHandler.sendMessage(forward);
	}
}
