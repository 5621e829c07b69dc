package com.tormeren.broadcast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Each getParams() call builds a fresh map holding the body under the single key "data". A null body
 * becomes a null value.
 */
class LogUploadRequest extends StringRequest {
    private final String body;

    LogUploadRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String body) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    protected Map getParams() {
        Map<String, String> map = new HashMap();
        map.put("data", body);
        return map;
    }
}
