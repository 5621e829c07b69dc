/*
 * Volley string request that asks the server for device tips. It sends the action getDeviceTips
 * and the phone maker from Build.MANUFACTURER as form parameters.
 */
package com.tormeren.android.activity;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class DeviceTipsRequest extends StringRequest {
    final FragmentA fragment;

    DeviceTipsRequest(FragmentA fragmentA, int method, String url,
                      Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        fragment = fragmentA;
    }

    @Override
    protected Map getParams() {
        Map map = new HashMap();
        map.put("action", "getDeviceTips");
        map.put("manufacture", Build.MANUFACTURER);
        return map;
    }
}
