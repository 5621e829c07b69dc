/*
 * Routes gift results on its looper thread: what 0 binds the gift details, and any other value
 * goes to showEmptyState as the state code.
 */
package com.game.motionelf.activity.manager;

import android.os.Handler;
import android.os.Message;

class GiftHandler extends Handler {
	
	final ActivityGameGift activity;
	GiftHandler(ActivityGameGift activity) {
        super();
        this.activity = activity;
    }
	
    public void handleMessage(Message msg) {
    	if (msg.what == 0) {
			activity.bindGiftDetail();
		}
		else {
			activity.showEmptyState(msg.what);
		}
    }
}
