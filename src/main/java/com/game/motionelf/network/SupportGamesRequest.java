/*
 * POST string request whose only form parameter is action=getSupportGames;
 * GameApi.fetchSupportGames creates it with method 1 and routes replies to
 * GameListResponseListener and failures to GameListErrorListener.
 */
package com.game.motionelf.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SupportGamesRequest extends StringRequest {

    final GameApi gameApi;

    SupportGamesRequest(GameApi api, int method, String url,
                        Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.gameApi = api;
    }

    @Override
    protected Map getParams() {
        Map params = new HashMap();
        params.put("action", "getSupportGames");
        return params;
    }
}
