package com.tormeren.broadcast;

import com.android.volley.x;

/**
 * Casts the response to String and forwards it to the owner's onSuccess.
 */
class SuccessAdapter implements x {
    final BaseRequestCallback owner;

    SuccessAdapter(BaseRequestCallback baseRequestCallback) {
        owner = baseRequestCallback;
    }

    @Override
    public void a(Object response) {
        onSuccessResponse((String) response);
    }

    public void onSuccessResponse(String res) {
        owner.onSuccess(res);
    }
}
