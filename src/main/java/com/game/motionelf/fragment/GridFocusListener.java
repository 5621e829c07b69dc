/*
 * Clears the grid's selection when it loses focus, so no tile stays highlighted while focus is
 * elsewhere.
 */
package com.game.motionelf.fragment;

import android.view.View;

class GridFocusListener implements View.OnFocusChangeListener {
	final MyGamesFragment owner;

	GridFocusListener(MyGamesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			this.owner.gridView.setSelection(-1);
		}
	}
}
