/*
 * Builds the launcher app list through the AppManager singleton, then sends message 0 to the
 * activity's handler, which AppAddHandler turns into a refreshList call.
 */
package com.game.motionelf.activity;

import com.game.motionelf.cache.AppManager;

class AppAddInitTask implements Runnable {
	final ActivityAppAdd activity;

	AppAddInitTask(ActivityAppAdd activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This must finish before the message is sent, or the refresh would show an incomplete
		// list.
		AppManager.getInstance().buildLauncherApps();
		activity.handler.sendEmptyMessage(0);
	}
}
