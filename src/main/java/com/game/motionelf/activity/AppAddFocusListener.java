/*
 * Records in the activity's focusIndex whether the watched view has focus: 1 while focused, 0 once
 * focus leaves.
 */
package com.game.motionelf.activity;

import android.view.View;

class AppAddFocusListener implements View.OnFocusChangeListener {
	final ActivityAppAdd activity;

	AppAddFocusListener(ActivityAppAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (focus) {
			activity.focusIndex = 1;
		} else {
			activity.focusIndex = 0;
		}
	}
}
