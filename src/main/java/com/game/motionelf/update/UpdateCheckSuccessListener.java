package com.game.motionelf.update;

import com.android.volley.Response;

import org.json.JSONObject;

class UpdateCheckSuccessListener implements Response.Listener {
    final ServiceUpdate service;

    UpdateCheckSuccessListener(ServiceUpdate service) {
        this.service = service;
    }

    @Override
    public void onResponse(Object paramObject) {
        onUpdateInfo((JSONObject) paramObject);
    }

    public void onUpdateInfo(JSONObject paramJSONObject) {
        this.service.handleCheckResponse(paramJSONObject);
    }
}
