/*
 * Forwards the JSON body of a successful update-check request to
 * ServiceUpdate.handleCheckResponse. The cast in onResponse expects a JSONObject.
 */
package com.game.motionelf.update;

import com.android.volley.Response;

import org.json.JSONObject;

class UpdateCheckSuccessListener implements Response.Listener {
    final ServiceUpdate service;

    UpdateCheckSuccessListener(ServiceUpdate service) {
        this.service = service;
    }

    @Override
    public void onResponse(Object response) {
        onUpdateInfo((JSONObject) response);
    }

    public void onUpdateInfo(JSONObject response) {
        this.service.handleCheckResponse(response);
    }
}
