/*
 * Shows the String in msg.obj as a short toast on the main activity, whatever the message code;
 * nothing happens when no main activity instance exists.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.game.motionelf.activity.ActivityMotionelf;

class ManagerToastHandler extends Handler {
	final ManagerFragment owner;

	ManagerToastHandler(ManagerFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (ActivityMotionelf.getInstance() != null) {
			Toast.makeText(ActivityMotionelf.getInstance(), (String) msg.obj, 0).show();
		}
	}
}
