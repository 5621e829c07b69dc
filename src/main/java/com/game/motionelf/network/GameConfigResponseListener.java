/*
 * Forwards a game-config reply, cast to JSONObject, to GameApi.handleGameConfig with the handler
 * and package name captured when checkGameConfig built the request, so the reply is checked
 * against the package that was asked for.
 */
package com.game.motionelf.network;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONObject;

class GameConfigResponseListener implements Response.Listener {

    final GameApi gameApi;
    private final Handler handler;
    private final String packageName;

    GameConfigResponseListener(GameApi api, Handler handler, String packageName) {
        this.gameApi = api;
        this.handler = handler;
        this.packageName = packageName;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        gameApi.handleGameConfig(handler, packageName, response);
    }
}
