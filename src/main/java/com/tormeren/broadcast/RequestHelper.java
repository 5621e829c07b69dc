/*
 * Sends one POST per call through the shared AppState request queue, wiring the callback's
 * listeners into a HeaderRequest that carries the map as form parameters.
 */
package com.tormeren.broadcast;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class RequestHelper {
    public static StringRequest request;

    public static void sendRequest(String url, String path, Map<String, String> headers, BaseRequestCallback callback) {
        // Drops any earlier request tagged with this path before the new one is queued under the
        // same tag.
        AppState.requestQueue.cancelAll(path);
        request = new HeaderRequest(1, url,
                callback.getSuccessListener(),
                callback.getErrorListener(), headers);
        // Volley arguments: 20000 ms timeout, zero retries, backoff multiplier 1.
        com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(20000, 0, 1000.0F);
        request.setRetryPolicy(retryPolicy);
        request.setTag((Object) path);
        AppState.requestQueue.add(request);
    }
}
