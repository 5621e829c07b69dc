package com.tormeren.floating;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Turns the page with the phone: angles near 0 or 180 degrees request portrait, angles near 90 or
 * 270 request landscape. -1 (unknown) and exactly 0 leave the orientation as it is.
 */
class OrientationListener extends OrientationEventListener {
	final Activity activity;

	OrientationListener(Context context, Activity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onOrientationChanged(int rotation) {
		// Each band includes its upper end: 45 and 225 give portrait, 135 and 315 landscape. -1
		// and 0 match no branch.
		if (((rotation > 0) && (rotation <= 45)) || (rotation > 315)
				|| ((rotation > 135) && (rotation <= 225))) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (((rotation > 225) && (rotation <= 315))
				|| ((rotation > 45) && (rotation <= 135))) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}
}
