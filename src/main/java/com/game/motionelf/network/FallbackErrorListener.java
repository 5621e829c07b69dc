/*
 * Runs when the domain-check request from GameApi.fetchGameList fails: it points the shared
 * ApiUrls.host at the backup host, sets GameApi.useFallbackHost and calls GameApi.clear.
 */
package com.game.motionelf.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tormeren.helper.ApiUrls;

class FallbackErrorListener implements Response.ErrorListener {

    final GameApi gameApi;

    FallbackErrorListener(GameApi api) {
        this.gameApi = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 请求失败时切换到备用域名
        ApiUrls.host = "www2.vendor.example";
        gameApi.useFallbackHost = true;
        gameApi.clear();
    }
}
