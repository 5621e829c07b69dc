/*
 * Shows a tile's highlight background while it has focus and hides it on focus loss, using the
 * ManagerItemHolder stored in the view's tag.
 */
package com.game.motionelf.fragment;

import android.view.View;

class ManagerFocusListener implements View.OnFocusChangeListener {
	final ManagerFragment owner;

	ManagerFocusListener(ManagerFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		ManagerItemHolder holder = (ManagerItemHolder) v.getTag();
		if (holder != null) {
			holder.setHighlight(hasFocus);
		}
	}
}
