/*
 * Hides the input layout with INVISIBLE, keeping its space; does nothing while inputLayout is
 * null.
 */
package com.tormeren.floating;

import android.view.View;

class HideInputRunnable implements Runnable {
	final GamepadPanel owner;
	HideInputRunnable(GamepadPanel fb) {
		owner = fb;
	}

	@Override
	public void run() {
		if (owner.inputLayout != null) {
			owner.inputLayout.setVisibility(View.INVISIBLE);
		}
	}
}
