package com.tormeren.broadcast;

import com.android.volley.toolbox.z;

import java.util.Map;

public class RequestHelper {
    public static z request;

    public static void sendRequest(String url, String path, Map<String, String> headers, BaseRequestCallback callback) {
        AppState.requestQueue.a(path);
        request = new HeaderRequest(1, url,
                callback.getSuccessListener(),
                callback.getErrorListener(), headers);
        com.android.volley.f retryPolicy = new com.android.volley.f(20000, 0, 1000.0F);
        request.a(retryPolicy);
        request.a((Object) path);
        AppState.requestQueue.a(request);
    }
}
