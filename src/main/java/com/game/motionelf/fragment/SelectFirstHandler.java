/*
 * Moves the games grid's selection to the first tile on any message, ignoring what and obj.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

class SelectFirstHandler extends Handler {
	final MyGamesFragment owner;

	SelectFirstHandler(MyGamesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		this.owner.gridView.setSelection(0);
	}
}
