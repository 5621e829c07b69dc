/*
 * Maps the sensor angle in degrees to a requested orientation. Angles near 0 or 180 request
 * portrait, and angles near 90 or 270 request landscape.
 */
package com.game.motionelf.cloudvideo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

class ScreenOrientationListener extends OrientationEventListener {
	final Video_DouYu_Activity activity;

	ScreenOrientationListener(Video_DouYu_Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(int rotation) {
		// For example, 30 requests portrait and 100 requests landscape. An angle of exactly 0, or
		// -1 for an unknown reading, matches neither branch and leaves the orientation unchanged.
		if (((rotation > 0) && (rotation <= 45)) || (rotation > 315)
				|| ((rotation > 135) && (rotation <= 225))) {// 设置竖屏
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (((rotation > 225) && (rotation <= 315))
				|| ((rotation > 45) && (rotation <= 135))) {// 设置横屏
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
}
