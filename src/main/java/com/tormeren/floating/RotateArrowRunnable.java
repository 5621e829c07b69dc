/*
 * Shows the arrow window and rotates its image by the given degrees about a pivot at its left
 * edge, 30 scaled units down, e.g. (0, 60) px at scale 2.
 */
package com.tormeren.floating;

import android.view.View;

import com.tormeren.floating.layout.ScreenMetrics;

class RotateArrowRunnable implements Runnable {
	final GamepadPanel owner;
	private final float angle;

	RotateArrowRunnable(GamepadPanel fb, float angle) {
		owner = fb;
		this.angle = angle;
	}

	@Override
	public void run() {
		if (owner.trainingFull != null) {
			owner.trainingArrow.setVisibility(View.VISIBLE);
			owner.arrowImage.setPivotX(0);
			owner.arrowImage.setPivotY(30 * ScreenMetrics.scale);
			owner.arrowImage.setRotation(angle);
		}
	}
}
