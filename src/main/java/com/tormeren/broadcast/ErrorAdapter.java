package com.tormeren.broadcast;

import com.android.volley.ac;

/**
 * Forwards every error unchanged to the owning callback's onError.
 */
class ErrorAdapter implements com.android.volley.w {
    final BaseRequestCallback owner;

    ErrorAdapter(BaseRequestCallback baseRequestCallback) {
        owner = baseRequestCallback;
    }

    @Override
    public void a(ac error) {
        owner.onError(error);
    }
}
