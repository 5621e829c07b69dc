package com.game.motionelf.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.game.motionelf.activity.ActivityMotionelf;

/**
 * Runs on MessageDispatcher's worker thread: what is the ConfigStore slot, obj its JSON text.
 */
class StoreHandler extends Handler {

	final ActivityMotionelf activity;

	StoreHandler(ActivityMotionelf activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ConfigStore store = activity.configStore;
		// A message without String obj, or sent before the activity has a ConfigStore, is skipped.
		if (store != null && msg.obj instanceof String) {
			// setValue does nothing once the store is closed.
			store.setValue(msg.what, (String) msg.obj);
		}
	}
}
