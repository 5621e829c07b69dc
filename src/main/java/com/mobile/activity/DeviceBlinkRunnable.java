/*
 * Task that restarts the tip bubble: if the manager's godModeChecked flag is set, it clears the
 * flag, shows lastTip, grows the bubble and starts the hand tilt-in; otherwise it shrinks the
 * bubble.
 */
package com.mobile.activity;

class DeviceBlinkRunnable implements Runnable {
   final mobile_activity_device_manager deviceManager;

   DeviceBlinkRunnable(mobile_activity_device_manager deviceManager) {
      this.deviceManager = deviceManager;
   }

   public void run() {
	   this.deviceManager.tipStep = 0;
	   if(this.deviceManager.godModeChecked){     
		   this.deviceManager.godModeChecked = false;
		   this.deviceManager.tipContents.setText(this.deviceManager.lastTip);        
		   this.deviceManager.tipsAnimLayout.startAnimation(this.deviceManager.growAnimation);
		   // Counts the tilt just started as the first, in the tipStep counter shared with
		   // LimitedBlinkAnimationListener, which starts another tilt only while tipStep stays
		   // below 3.
		   this.deviceManager.tipStep++;
		   this.deviceManager.monsterHandImage.startAnimation(this.deviceManager.tiltInAnimation);        
	   }
	   else 	   
		   this.deviceManager.tipsAnimLayout.startAnimation(this.deviceManager.shrinkAnimation);
   }
}
