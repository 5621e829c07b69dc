/*
 * Message handler for the games page: what 10 carries a Result from a games load and what 101
 * rebuilds the grid after a delete.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.b.Result;

class MyGamesHandler extends Handler {
	final MyGamesFragment owner;

	MyGamesHandler(MyGamesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			if (msg.obj instanceof Result) {
				Result result = (Result) msg.obj;
				// Drops results with another title or while the fragment is hidden; code 0 calls
				// hideLoading, which rebuilds the grid, and any other code calls onEmptyReady.
				if (!("get_local_games".equals(result.getTitle()) || "get_extra_games".equals(result.getTitle()))
						|| !owner.isVisible()) {
					return;
				} else if (result.getCode() != 0) {
					owner.onEmptyReady();
					return;
				} else {
					owner.hideLoading();
					return;
				}
			}
			break;
		case 101:
			owner.refreshAfterDelete();
			break;
		default:
		}
	}
}
