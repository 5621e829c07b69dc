/*
 * When the supported-games download fails, logs the Volley error and parses the built-in
 * supported-games list, so GameDataManager still gets data; the cached json_data list is not
 * consulted on this path.
 */
package com.game.motionelf.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.GameJsonConstants;
import com.game.motionelf.data.GameDataManager;

class GameListErrorListener implements Response.ErrorListener {

    final GameApi gameApi;

    GameListErrorListener(GameApi api) {
        this.gameApi = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.logDebug("onResponse err:" + error.toString());
        GameDataManager.getInstance().parseResponse(GameJsonConstants.supportedGamesJson);
    }
}
