package com.tormeren.broadcast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.Map;

/**
 * Keeps the caller's map reference and returns that same map from getParams() every time.
 */
class MapPostRequest extends StringRequest {
    private final Map params;

    MapPostRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map getParams() {
        return this.params;
    }
}
