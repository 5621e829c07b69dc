package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class ManagerKeyListener implements View.OnKeyListener {
	final ManagerFragment owner;

	ManagerKeyListener(ManagerFragment fragment) {
		this.owner = fragment;
	}

	// Consumes DPAD_DOWN so focus does not leave the bottom row.
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Key-up and every other key return false, so only the DPAD_DOWN press is swallowed.
		if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
			return false;
		}
		return true;
	}
}
