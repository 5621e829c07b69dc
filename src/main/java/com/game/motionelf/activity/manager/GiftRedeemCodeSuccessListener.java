/*
 * Volley success listener registered with the raw Response.Listener type, so onResponse receives a
 * plain Object and casts it to JSONObject before passing it on.
 */
package com.game.motionelf.activity.manager;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

class GiftRedeemCodeSuccessListener implements Response.Listener {
    final ActivityGameGiftRedeemCode activity;

    GiftRedeemCodeSuccessListener(final ActivityGameGiftRedeemCode activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object o) {
        // A response of any other type throws ClassCastException at this cast.
        handleResponse((JSONObject) o);
    }

    /**
     * The response must be non-null, because toString is called on it for the log before it is
     * forwarded.
     */
    public void handleResponse(final JSONObject response) {
        Log.e("", "nordwing=" + response.toString());
        this.activity.handleKeyResponse(response);
    }
}
