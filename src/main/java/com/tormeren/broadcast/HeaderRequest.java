package com.tormeren.broadcast;

import com.android.volley.toolbox.z;
import com.android.volley.w;
import com.android.volley.x;

import java.util.Map;

class HeaderRequest extends z {

    private final Map<String,String> headers;

    HeaderRequest(int method, String url, x successListener, w errorListener, Map<String, String> headers) {
        super(method, url, successListener, errorListener);
        this.headers = headers;
    }

    @Override
    protected Map<String, String> a() {
        return headers;
    }
}
