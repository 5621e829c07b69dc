package com.tormeren.broadcast;

import com.android.volley.toolbox.z;
import com.android.volley.w;
import com.android.volley.x;

import java.util.Map;

class BehaviourRequest extends z {
    private final Map params;

    BehaviourRequest(int method, String url, x listener, w errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    /**
     * Returns the same map that was passed in; BehaviourReporter may also store it in
     * lastEventMap.
     */
    @Override
    protected Map a() {
        return params;
    }
}
