/*
 * Hides the activity's loading view with GONE, so it no longer takes any layout space.
 */
package com.game.motionelf.activity;

import android.view.View;

class AppAddHideTask implements Runnable {
	final ActivityAppAdd activity;

	AppAddHideTask(ActivityAppAdd activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingView.setVisibility(View.GONE);
	}
}
