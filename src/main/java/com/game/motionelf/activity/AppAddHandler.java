/*
 * Calls refreshList on the activity for messages whose what is 0, such as the one AppAddInitTask
 * sends; all other messages are ignored.
 */
package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

class AppAddHandler extends Handler {
	final ActivityAppAdd activity;

	AppAddHandler(ActivityAppAdd activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.refreshList();
		}
	}
}
