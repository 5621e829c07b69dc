/*
 * Handles the JSON reply of a domain check. A nonzero or unreadable "err" field points ApiUrls at
 * the backup host and clears the GameApi controller. The controller's fallback flag is then set
 * whatever the outcome.
 */
package com.game.motionelf.network;

import com.android.volley.Response;

import com.tormeren.helper.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

class DomainCheckListener implements Response.Listener {
    final GameApi controller;

    DomainCheckListener(GameApi gameApi) {
        this.controller = gameApi;
    }

    @Override
    public void onResponse(Object response) {
        handleConfig((JSONObject) response);
    }

    public void handleConfig(JSONObject config) {
        int err;
        try {
            err = config.getInt("err");
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing or non-integer err key counts as failure here.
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
