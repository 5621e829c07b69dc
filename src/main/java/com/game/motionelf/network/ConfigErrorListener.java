/*
 * Reports a failed game-config request to the caller's handler as an empty message with what 0;
 * GameApi.checkGameConfig signals success with what 1 on the same handler.
 */
package com.game.motionelf.network;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConfigErrorListener implements Response.ErrorListener {

    final GameApi gameApi;
    private final Handler handler;

    ConfigErrorListener(GameApi api, Handler handler) {
        this.gameApi = api;
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.sendEmptyMessage(0);
    }
}
