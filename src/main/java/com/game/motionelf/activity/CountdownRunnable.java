package com.game.motionelf.activity;

/**
 * Counts the promotion overlay down once a second: maxTries seconds after the image loaded, the
 * overlay hides itself; until then the skip button shows the seconds left.
 */
class CountdownRunnable implements Runnable {
	final ActivityMotionelf activity;

	CountdownRunnable(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.maxTries -= 1;
		// The check is <= rather than ==, so a start value of 0 or below also ends the countdown
		// at once.
		if (activity.maxTries <= 0) {
			activity.hidePromotion();
		} else {
			activity.skipButton.setText(String.format("跳过  %d", activity.maxTries));
			// Reschedules itself only while seconds remain.
			activity.startCountdown();
		}
	}
}
