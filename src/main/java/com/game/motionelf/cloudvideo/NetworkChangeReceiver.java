package com.game.motionelf.cloudvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for CONNECTIVITY_CHANGE while the live page runs; passes the new network state on.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
	final LiveStateListener listener;

	NetworkChangeReceiver(LiveStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The state is read fresh from ConnectivityManager, not from the intent extras: -1, 0 or
		// 1.
		listener.onLiveStateChanged(NetworkUtil.getNetworkState(context));
	}
}
