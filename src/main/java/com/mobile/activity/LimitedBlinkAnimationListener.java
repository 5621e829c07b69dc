/*
 * Animation listener that counts finished plays in the manager's shared tipStep and starts the
 * hand tilt-in again only while the count is below 3.
 */
package com.mobile.activity;

import android.view.animation.Animation;

class LimitedBlinkAnimationListener implements Animation.AnimationListener
{  
	final mobile_activity_device_manager deviceManager;

	LimitedBlinkAnimationListener(mobile_activity_device_manager deviceManager) {
    this.deviceManager = deviceManager;
  }

  @Override
	public void onAnimationEnd(Animation animation) {
	  this.deviceManager.tipStep++;
    // Example: from 1, one end raises it to 2 and replays; the next raises it to 3 and stops.
    if(this.deviceManager.tipStep < 3){
      this.deviceManager.monsterHandImage.startAnimation(this.deviceManager.tiltInAnimation);        
    }
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
