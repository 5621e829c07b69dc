/*
 * Posted 100 ms after the games page shows; if pendingFocus is still set, it clears the grid
 * selection and forces focus onto the up anchor.
 */
package com.game.motionelf.fragment;

import com.common.helper.AppUtils;

class GridFocusRunnable implements Runnable {
	final MyGamesFragment owner;

	GridFocusRunnable(MyGamesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
		if (owner.pendingFocus) {
			if (owner.gridView != null) {
				owner.gridView.setSelection(-1);
			}
			AppUtils.requestFocusForce(owner.upAnchor);
		}
	}
}
