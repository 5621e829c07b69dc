package com.tormeren.broadcast;

import com.android.volley.toolbox.z;
import com.android.volley.x;

import java.util.Map;

/**
 * Keeps the caller's map reference and returns that same map from a() every time.
 */
class MapPostRequest extends z {
    private final Map params;

    MapPostRequest(int method, String url, x listener, com.android.volley.w errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map a() {
        return this.params;
    }
}
