/*
 * Volley string request that holds a caller-supplied map and returns it from getParams, so Volley
 * form-encodes the map into the body when the method is POST or PUT.
 */
package com.tormeren.broadcast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.Map;

class HeaderRequest extends StringRequest {

    private final Map<String,String> headers;

    HeaderRequest(int method, String url, Response.Listener successListener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, url, successListener, errorListener);
        this.headers = headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return headers;
    }
}
