/*
 * Casts each Volley response to String and routes it through onSuccessResponse to the owner's
 * onSuccess. BaseRequestCallback.getSuccessListener creates a new one on each call.
 */
package com.tormeren.broadcast;

import com.android.volley.Response;

class SuccessAdapter implements Response.Listener {
    final BaseRequestCallback owner;

    SuccessAdapter(BaseRequestCallback baseRequestCallback) {
        owner = baseRequestCallback;
    }

    @Override
    public void onResponse(Object response) {
        onSuccessResponse((String) response);
    }

    public void onSuccessResponse(String res) {
        owner.onSuccess(res);
    }
}
