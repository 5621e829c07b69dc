package com.game.motionelf.activity;

import android.view.View;

/**
 * The promotion's skip button: stops the countdown and hides the promotion.
 */
class MotionelfClickListener implements View.OnClickListener {
	final ActivityMotionelf activity;

	MotionelfClickListener(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The pending countdown tick is removed first, so it does not fire after the overlay is
		// hidden.
		activity.delayHandler.removeCallbacks(activity.delayedRunnable);
		activity.hidePromotion();
	}
}
