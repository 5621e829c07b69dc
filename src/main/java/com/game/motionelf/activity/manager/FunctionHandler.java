/*
 * Finishes ActivityFunction on a message whose what is 0 and ignores all others, running on the
 * looper thread that created the handler.
 */
package com.game.motionelf.activity.manager;

import android.os.Handler;
import android.os.Message;

class FunctionHandler extends Handler {
	
	final ActivityFunction activity;
	FunctionHandler(ActivityFunction activity) {
        super();
        this.activity = activity;
    }
	
    public void handleMessage(Message msg) {
    	if (msg.what == 0) {
    		activity.finish();
    	}
    }
}
