/*
 * Each touch event, moves and release included, sends message 2 to the owner's parentHandler,
 * which must already be set, and forces focus onto the touched view.
 */
package com.game.motionelf.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.common.helper.AppUtils;

class TouchFocusListener implements View.OnTouchListener{
	final FragmentGMInstall owner;
	TouchFocusListener(FragmentGMInstall fragmentGMInstall) {
		owner = fragmentGMInstall;
	}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			owner.parentHandler.sendEmptyMessage(2);
			AppUtils.requestFocusForce(v);
			// Returning true consumes the touch, so the view's own touch handling and click
			// listener do not run.
			return true;
		}
}
