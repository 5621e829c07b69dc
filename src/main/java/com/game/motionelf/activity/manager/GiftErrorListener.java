/*
 * Turns a failed Volley gift request into an empty message with what 1, sent to the activity's
 * handler, so the failure is handled on that handler's thread.
 */
package com.game.motionelf.activity.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GiftErrorListener implements Response.ErrorListener {
	
	final ActivityGameGift activity;
    GiftErrorListener(ActivityGameGift activity) {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
    	activity.handler.sendEmptyMessage(1);
    }
}
