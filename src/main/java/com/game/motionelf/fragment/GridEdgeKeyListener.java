/*
 * Consumes some D-pad presses on the games grid so the selection does not wrap between rows of
 * five columns.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class GridEdgeKeyListener implements View.OnKeyListener {
	final MyGamesFragment owner;

	GridEdgeKeyListener(MyGamesFragment fragment) {
		this.owner = fragment;
	}

	// Stops left/right moves at the row edges of the five-column grid and after the last item.
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			// Position 4 gives (4+1)%5==0, the last column, so right is eaten; position 5 gives
			// 5%5==0, so left is eaten. With no selection, -1 gives 0 and right is eaten.
			if (((owner.gridView.getSelectedItemPosition() + 1) % 5 == 0)) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					return true;
				}
			} else if ((owner.gridView.getSelectedItemPosition()) % 5 == 0) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					return true;
				}
			}
			// Checked after the column tests, so right also stops on the last tile mid-row.
			if (owner.gridView.getSelectedItemPosition() == owner.gridView.getCount() - 1) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					return true;
				}
			}
		}
		return false;
	}
}
