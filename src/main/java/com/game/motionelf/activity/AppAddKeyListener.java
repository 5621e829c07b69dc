/*
 * Turns a center-key press into a choice of the currently selected row, using the row view that
 * AppAddItemSelectedListener saved on the activity.
 */
package com.game.motionelf.activity;

import android.view.KeyEvent;
import android.view.View;

class AppAddKeyListener implements View.OnKeyListener {
	final ActivityAppAdd activity;

	AppAddKeyListener(ActivityAppAdd activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only the first key-down counts, so holding the key does not pick the same app again on
		// each repeat.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() <= 0) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
				if (activity.placeholderView != null) {
					Object tag = activity.placeholderView.getTag();
					// The key is consumed only when a saved row holds an app holder; otherwise it
					// falls through to default handling.
					if (tag != null && (tag instanceof AppListViewHolder)) {
						AppListViewHolder holder = (AppListViewHolder) tag;
						activity.onDownloadDone(holder.getApp());
						return true;
					}
				}
				return false;
			}
		}
		return false;
	}
}
