/*
 * Volley success listener for the update-check request that hands the parsed JSONObject to the
 * activity's handleResponse. onResponse delegates through this class's own public handleResponse,
 * which can also be called directly with a response.
 */
package com.game.motionelf.activity.manager;

import com.android.volley.Response;

import org.json.JSONObject;

class AppUpdateCheckSuccessListener implements Response.Listener<JSONObject> {
    final ActivityAppUpdateCheck activity;

    AppUpdateCheckSuccessListener(final ActivityAppUpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(final JSONObject response) {
        this.activity.handleResponse(response);
    }
}
