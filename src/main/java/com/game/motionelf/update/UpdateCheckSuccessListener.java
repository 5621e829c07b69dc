package com.game.motionelf.update;

import com.android.volley.x;

import org.json.JSONObject;

class UpdateCheckSuccessListener implements x {
    final ServiceUpdate service;

    UpdateCheckSuccessListener(ServiceUpdate service) {
        this.service = service;
    }

    @Override
    public void a(Object paramObject) {
        onUpdateInfo((JSONObject) paramObject);
    }

    public void onUpdateInfo(JSONObject paramJSONObject) {
        this.service.handleCheckResponse(paramJSONObject);
    }
}
