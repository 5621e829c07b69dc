package com.game.motionelf.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads the promotion image: once it is shown the skip button appears and the countdown starts;
 * a failed or cancelled load hides the overlay.
 */
class ImageLoadListener implements ImageLoadingListener {
	final ActivityMotionelf activity;

	ImageLoadListener(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
	}

	@Override
	public void onLoadingFailed(String uri, View view, FailReason reason) {
		// Failure and cancel both hide the overlay, and no countdown runs.
		activity.hidePromotion();
	}

	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		// The button is shown and the countdown started in the same callback, so the seconds count
		// from when the image appears.
		activity.skipButton.setVisibility(View.VISIBLE);
		activity.startCountdown();
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
		activity.hidePromotion();
	}
}
