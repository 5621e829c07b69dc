package com.game.motionelf.activity;

import com.common.helper.AppUtils;
import com.game.motionelf.dialog.DialogManager;

/**
 * Posted 2 s after a start without network: if the network is still down, asks DialogManager for
 * the network settings prompt.
 */
class SendMessageRunnable implements Runnable {
	final ActivityMotionelf activity;

	SendMessageRunnable(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The network is checked again when this runs, so a connection made within the 2 s shows
		// no prompt.
		if (!AppUtils.isNetworkConnected(activity)) {
			DialogManager.getInstance().emptyDialogHandler.sendEmptyMessage(DialogManager.PROMPT_NETWORK);
		}
	}
}
