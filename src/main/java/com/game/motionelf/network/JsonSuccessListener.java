package com.game.motionelf.network;

import android.util.Log;

import com.android.volley.Response;

import com.game.motionelf.data.GameDataManager;

import org.json.JSONObject;

class JsonSuccessListener implements Response.Listener {
    final GameApi controller;
    private final String tag;

    JsonSuccessListener(GameApi paramGameController, String histTag) {
        this.controller = paramGameController;
        this.tag = histTag;
    }

    @Override
    public void onResponse(Object paramObject) {
        logAndSend((JSONObject) paramObject);
    }

    public void logAndSend(JSONObject paramJSONObject) {
        Log.e("mydatatest", "start_http:" + this.tag);
        GameDataManager.getInstance().parseResponse(paramJSONObject.toString());
    }
}
