/*
 * Closes the ActivityGameClassfication screen on any click, whatever view the listener is attached
 * to.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final ActivityGameClassfication activity;
	CloseClickListener(ActivityGameClassfication activity) {
        this.activity = activity;
    }
	
	public void onClick(View v) {
		activity.finish();
	}
}
