/*
 * Animation listener that starts the tilt-out animation on the manager's hand image each time the
 * watched animation ends; start and repeat events are ignored.
 */
package com.mobile.activity;

import android.view.animation.Animation;

class ReplayAnimationListener implements Animation.AnimationListener {
	final mobile_activity_device_manager deviceManager;

	ReplayAnimationListener(mobile_activity_device_manager deviceManager) {
    this.deviceManager = deviceManager;
  }

  @Override
	public void onAnimationEnd(Animation animation) {
	  this.deviceManager.monsterHandImage.startAnimation(this.deviceManager.tiltOutAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
