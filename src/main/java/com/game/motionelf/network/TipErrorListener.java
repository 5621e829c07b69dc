/*
 * On a failed tip request, sends what 1 to the caller's handler, the same code TipResponseListener
 * uses when a reply carries no tip.
 */
package com.game.motionelf.network;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TipErrorListener implements Response.ErrorListener {

    final GameApi gameApi;
    private final Handler handler;

    TipErrorListener(GameApi api, Handler handler) {
        this.gameApi = api;
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.sendEmptyMessage(1);
    }
}
