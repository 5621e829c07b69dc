/*
 * Handles a click by opening the promotion web view and then hiding the promotion.
 */
package com.game.motionelf.activity;

import android.view.View;

class MotionelfClickListener2 implements View.OnClickListener {
	final ActivityMotionelf activity;

	MotionelfClickListener2(ActivityMotionelf activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openPromotionWebView();
		activity.hidePromotion();
	}
}
