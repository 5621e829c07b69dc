/*
 * Closes ActivityGameGift when its back button or its root view is clicked. Clicks on any other
 * view the listener is attached to do nothing.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class GiftCloseClickListener implements View.OnClickListener {
	
	final ActivityGameGift activity;
    GiftCloseClickListener(ActivityGameGift activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.backButton == v) {
        	activity.finish();
        }
        else if (activity.rootView == v) {
        	activity.finish();
        }
    }
}
