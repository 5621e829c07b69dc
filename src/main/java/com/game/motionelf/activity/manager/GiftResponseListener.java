/*
 * Forwards a successful Volley JSON response for the gift request straight to the activity's
 * handleGiftResponse, without parsing it here.
 */
package com.game.motionelf.activity.manager;

import com.android.volley.Response;

import org.json.JSONObject;

class GiftResponseListener implements Response.Listener<JSONObject> {
	
	final ActivityGameGift activity;
    GiftResponseListener(ActivityGameGift activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(JSONObject response) {
		activity.handleGiftResponse(response);
	}
}
