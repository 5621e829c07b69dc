package com.tormeren.broadcast;

import com.android.volley.toolbox.z;
import com.android.volley.x;

import java.util.HashMap;
import java.util.Map;

/**
 * Each a() call builds a fresh map holding the body under the single key "data". A null body
 * becomes a null value.
 */
class LogUploadRequest extends z {
    private final String body;

    LogUploadRequest(int method, String url, x listener, com.android.volley.w errorListener, String body) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    protected Map a() {
        Map<String, String> map = new HashMap();
        map.put("data", body);
        return map;
    }
}
