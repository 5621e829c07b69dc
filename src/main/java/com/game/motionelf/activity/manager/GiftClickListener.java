/*
 * Handles a tap on a gift button. It gives the view focus, and if the view's tag holds a GiftInfo,
 * it records that gift as selected and passes its count to onGiftItemClick.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

import com.common.helper.AppUtils;
import com.game.motionelf.b.GiftInfo;

class GiftClickListener implements View.OnClickListener {
	
	final ActivityGameGift activity;
    GiftClickListener(ActivityGameGift activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	AppUtils.focusView(v, true);
    	GiftInfo g = (GiftInfo)v.getTag();
    	if (g != null) {
    		activity.selectedGift = g;
    		activity.onGiftItemClick(g.getCount());
    	}
    }
}
