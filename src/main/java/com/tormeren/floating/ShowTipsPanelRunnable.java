/*
 * Switches to tips mode if the windows exist: tips and buttons become visible, the full web-view
 * window invisible.
 */
package com.tormeren.floating;

import android.view.View;

class ShowTipsPanelRunnable implements Runnable {
	final GamepadPanel owner;

	ShowTipsPanelRunnable(GamepadPanel fb) {
		owner = fb;
	}

	@Override
	public void run() {
		if (owner.trainingFull != null) {
			owner.trainingTips.setVisibility(View.VISIBLE);
			owner.trainingBtns.setVisibility(View.VISIBLE);
			owner.trainingFull.setVisibility(View.INVISIBLE);
		}
	}
}
