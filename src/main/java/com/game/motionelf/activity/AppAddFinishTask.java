/*
 * Sends the add-game broadcast through the activity, then finishes it, in that order.
 */
package com.game.motionelf.activity;

class AppAddFinishTask implements Runnable {
	final ActivityAppAdd activity;

	AppAddFinishTask(ActivityAppAdd activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.sendAddGameBroadcast();
		activity.finish();
	}
}
