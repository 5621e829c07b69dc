/*
 * Passes the tip reply to GameApi.handleDeviceTips, which posts what 0 with the tip text when one
 * is found; when it reports none, this sends what 1, so the handler gets one message for each
 * reply.
 */
package com.game.motionelf.network;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONObject;

class TipResponseListener implements Response.Listener {

    final GameApi gameApi;
    private final Handler handler;

    TipResponseListener(GameApi api, Handler handler) {
        this.gameApi = api;
        this.handler = handler;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        boolean hasTips = gameApi.handleDeviceTips(response, handler);

        if(!hasTips) {
            handler.sendEmptyMessage(1);
        }
    }
}
