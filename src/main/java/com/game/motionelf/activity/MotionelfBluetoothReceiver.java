package com.game.motionelf.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bluetooth link changes (ACL connected, disconnect requested, disconnected): the floating
 * service is asked to report the pad state again. Found devices are ignored.
 */
class MotionelfBluetoothReceiver extends BroadcastReceiver {
	final ActivityMotionelf activity;

	MotionelfBluetoothReceiver(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The action names are compared as plain strings, equal to the BluetoothDevice ACTION_
		// constants. A null action matches none.
		if ("android.bluetooth.device.action.ACL_CONNECTED".equals(action)
				|| "android.bluetooth.device.action.ACL_DISCONNECT_REQUESTED".equals(action)
				|| "android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
			activity.sendRequestChange();
		}
	}
}
