/*
 * Logs the request tag at error level, then hands a successful JSON response to GameDataManager as
 * text for parsing.
 */
package com.game.motionelf.network;

import android.util.Log;

import com.android.volley.Response;

import com.game.motionelf.data.GameDataManager;

import org.json.JSONObject;

class JsonSuccessListener implements Response.Listener {
    final GameApi controller;
    private final String tag;

    JsonSuccessListener(GameApi gameApi, String histTag) {
        this.controller = gameApi;
        this.tag = histTag;
    }

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException if Volley delivers anything other than a JSONObject.
        logAndSend((JSONObject) response);
    }

    public void logAndSend(JSONObject response) {
        Log.e("mydatatest", "start_http:" + this.tag);
        GameDataManager.getInstance().parseResponse(response.toString());
    }
}
