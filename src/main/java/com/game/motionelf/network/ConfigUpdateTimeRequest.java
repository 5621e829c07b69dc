/*
 * String request for the config update time. GameApi.checkConfigUpdate builds it with method 1
 * (POST in Volley), so the form parameter action=getConfigUpdateTime goes in the body, and it
 * pairs it with AllGameResponseListener and AllGameErrorListener.
 */
package com.game.motionelf.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ConfigUpdateTimeRequest extends StringRequest {

    final GameApi gameApi;

    ConfigUpdateTimeRequest(GameApi api, int method, String url,
                            Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.gameApi = api;
    }

    @Override
    protected Map getParams() {
        Map params = new HashMap();
        params.put("action", "getConfigUpdateTime");
        return params;
    }
}
