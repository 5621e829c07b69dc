/*
 * Click handler for each manager-page tile: it focuses and records the clicked view, then maps
 * that view to a menu action code sent to the main activity. The apex button and the tutorial
 * overlay also log an event and hide the overlay.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.activity.ActivityMotionelf;

class ManagerClickListener implements View.OnClickListener {
	final ManagerFragment owner;

	ManagerClickListener(ManagerFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		AppUtils.focusView(v, true);
		// Setting both fields makes hasSelection true until onShow, onHide or clearSelection
		// resets them.
		owner.focusedView = v;
		owner.selectedView = owner.focusedView;
		if (v == this.owner.manager) {
			ActivityMotionelf.getInstance().handleMenuAction(0);
		} else if (v == this.owner.deviceManager) {
			ActivityMotionelf.getInstance().handleMenuAction(1);
		} else if (v == this.owner.setting) {
			ActivityMotionelf.getInstance().handleMenuAction(2);
		} else if (v == this.owner.account) {
			ActivityMotionelf.getInstance().handleMenuAction(3);
		} else if (v == this.owner.buy) {
			ActivityMotionelf.getInstance().handleMenuAction(4);
		} else if (v == this.owner.zhidou) {
			ActivityMotionelf.getInstance().handleMenuAction(12);
		} else if (v == this.owner.kongkong) {
			ActivityMotionelf.getInstance().handleMenuAction(7);
		} else if (v == this.owner.service) {
			ActivityMotionelf.getInstance().handleMenuAction(8);
		} else if (v == this.owner.apexButton) {
			AppUtils.reportEventWithAction(this.owner.context, "1128_ApexFirstTutorial4Manager", "apex");
			owner.hideApexTutorial();
			// Same action code as the zhidou tile, after the overlay is hidden.
			ActivityMotionelf.getInstance().handleMenuAction(12);
		} else if (v == this.owner.apexTutorial) {
			AppUtils.reportEventWithAction(this.owner.context, "1128_ApexFirstTutorial4Manager", "close");
			owner.hideApexTutorial();
		}
	}
}
