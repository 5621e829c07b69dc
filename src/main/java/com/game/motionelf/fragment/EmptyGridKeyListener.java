/*
 * Keeps focus on the empty-games text by consuming D-pad down and right key presses.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class EmptyGridKeyListener implements View.OnKeyListener {
	final MyGamesFragment owner;

	EmptyGridKeyListener(MyGamesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down is consumed; key-up events and all other keys return false and go on
		// to default handling.
		return event.getAction() == KeyEvent.ACTION_DOWN
				&& (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT);
	}
}
