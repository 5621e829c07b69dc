package com.game.motionelf.network;

import com.android.volley.Response;

import com.tormeren.helper.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

class DomainCheckListener implements Response.Listener {
    final GameApi controller;

    DomainCheckListener(GameApi paramGameController) {
        this.controller = paramGameController;
    }

    @Override
    public void onResponse(Object paramObject) {
        handleConfig((JSONObject) paramObject);
    }

    public void handleConfig(JSONObject paramJSONObject) {
        int err;
        try {
            err = paramJSONObject.getInt("err");
        } catch (JSONException e) {
            e.printStackTrace();
            err = 1;
        }
        // any error switches to the backup host
        if (err != 0) {
            ApiUrls.host = "www2.acme.example";
            controller.clear();
        }
        controller.useFallbackHost = true;
    }
}
