/*
 * Switches to the full view if the windows exist: the web-view window becomes visible, the tips,
 * buttons and arrow windows invisible.
 */
package com.tormeren.floating;

import android.view.View;

class ShowTrainingViewRunnable implements Runnable {
	final GamepadPanel owner;

	ShowTrainingViewRunnable(GamepadPanel fb) {
		owner = fb;
	}

	@Override
	public void run() {
		if (owner.trainingFull != null) {
			owner.trainingFull.setVisibility(View.VISIBLE);
			owner.trainingTips.setVisibility(View.INVISIBLE);
			owner.trainingBtns.setVisibility(View.INVISIBLE);
			owner.trainingArrow.setVisibility(View.INVISIBLE);
		}
	}
}
