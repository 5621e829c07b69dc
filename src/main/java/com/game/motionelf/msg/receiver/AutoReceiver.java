/*
 * Broadcast receiver that accepts any intent delivered to it and does nothing, since onReceive is
 * empty.
 */
package com.game.motionelf.msg.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AutoReceiver extends BroadcastReceiver {


	public AutoReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
