/*
 * Volley error listener for the redeem-code request that posts empty message code 2 to the
 * activity's handler, so any failure is handled on that handler's thread; the VolleyError is not
 * inspected.
 */
package com.game.motionelf.activity.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GiftRedeemCodeErrorListener implements Response.ErrorListener {
    final ActivityGameGiftRedeemCode activity;

    GiftRedeemCodeErrorListener(final ActivityGameGiftRedeemCode activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        this.activity.handler.sendEmptyMessage(2);
    }
}
