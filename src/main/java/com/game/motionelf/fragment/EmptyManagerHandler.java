/*
 * Message target that ManagerFragment hands to its parent; the switch has no cases, so each
 * message is dropped.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class EmptyManagerHandler extends Handler {
	final ManagerFragment manager;

	EmptyManagerHandler(ManagerFragment fragment) {
		this.manager = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		}
	}
}
