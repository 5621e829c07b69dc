/*
 * Forwards each Volley error to its owner's onError, so a BaseRequestCallback subclass handles
 * failures in one method.
 */
package com.tormeren.broadcast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorAdapter implements Response.ErrorListener {
    final BaseRequestCallback owner;

    ErrorAdapter(BaseRequestCallback baseRequestCallback) {
        owner = baseRequestCallback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.onError(error);
    }
}
