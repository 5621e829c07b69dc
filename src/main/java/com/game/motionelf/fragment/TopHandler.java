/*
 * Message handler for the top-list page: what 1 installs msg.obj as the secondary handler, and
 * what 10 handles a get_top_list Result while visible.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.game.motionelf.b.Result;

class TopHandler extends Handler {
	final FragmentGameTop owner;

	TopHandler(FragmentGameTop fragment) {
		this.owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.owner.setSecondaryHandler((Handler) msg.obj);
			break;
		case 10:
			if (msg.obj instanceof Result) {
				Result result = (Result) msg.obj;
				if ("get_top_list".equals(result.getTitle()) && this.owner.isVisible()) {
					// A nonzero code only hides the loading view; code 0 resets state and then
					// refreshes the ranks.
					if (result.getCode() != 0) {
						this.owner.hideLoading();
						return;
					} else {
						this.owner.resetState();
						this.owner.refreshRanks();
						return;
					}
				}
			}
		default:
		}
	}
}
