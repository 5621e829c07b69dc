/*
 * Volley string request that carries a fixed parameter map.
 */
package com.tormeren.broadcast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import java.util.Map;

class BehaviourRequest extends StringRequest {
    private final Map params;

    BehaviourRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * Volley sends this map as the form-encoded body of a POST request, which is method 1, the one
     * BehaviourReporter uses.
     */
    @Override
    protected Map getParams() {
        return params;
    }
}
