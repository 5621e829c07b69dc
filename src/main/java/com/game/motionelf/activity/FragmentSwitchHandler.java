package com.game.motionelf.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Switches the hall to fragment what (0 main page, 1 manager, 2 detail, 3 top list,
 * 5 classification, 6 search) and hands it obj, usually a Bundle, through onData.
 */
class FragmentSwitchHandler extends Handler {
	final ActivityMotionelf activity;

	FragmentSwitchHandler(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A what outside the fragment array, or a message that arrives before the array exists, is
		// dropped.
		if (ActivityMotionelf.fragments != null && msg.what >= 0
				&& msg.what < ActivityMotionelf.fragments.length) {
			activity.switchFragmentWithData(msg.what, msg.obj);
		}
	}
}
