/*
 * Stores the service from a ServiceBinder in ActivityMotionelf.updateService on connect and sets
 * it to null on disconnect, so code that uses the field must allow for null.
 */
package com.game.motionelf.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.game.motionelf.update.ServiceBinder;

/**
 * Binding to ServiceUpdate, which checks for a new version while the hall runs.
 */
class UpdateServiceConnection implements ServiceConnection {
	final ActivityMotionelf activity;

	UpdateServiceConnection(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Any other binder type leaves the field unchanged.
		if (service instanceof ServiceBinder) {
			activity.updateService = ((ServiceBinder) service).getService();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.updateService = null;
	}
}
