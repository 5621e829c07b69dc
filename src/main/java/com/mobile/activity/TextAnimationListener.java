/*
 * When the watched animation ends, puts the manager's lastTip into the tip text, then grows the
 * tip bubble and starts the hand tilt-in, so the new text appears only after that animation has
 * finished.
 */
package com.mobile.activity;

import android.view.animation.Animation;

class TextAnimationListener	implements Animation.AnimationListener {
	final mobile_activity_device_manager deviceManager;

	TextAnimationListener(mobile_activity_device_manager deviceManager) {
    this.deviceManager = deviceManager;
  }

  @Override
	public void onAnimationEnd(Animation animation) {
	  this.deviceManager.tipContents.setText(this.deviceManager.lastTip);
    this.deviceManager.tipsAnimLayout.startAnimation(this.deviceManager.growAnimation);        
    this.deviceManager.monsterHandImage.startAnimation(this.deviceManager.tiltInAnimation);        
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
