/*
 * When the config-update-time request fails, parses the built-in supported-games list into
 * GameDataManager, so game data is still loaded without the network.
 */
package com.game.motionelf.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tormeren.floating.GameJsonConstants;
import com.game.motionelf.data.GameDataManager;

class AllGameErrorListener implements Response.ErrorListener {

    final GameApi gameApi;

    AllGameErrorListener(GameApi api) {
        this.gameApi = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        GameDataManager.getInstance().parseResponse(GameJsonConstants.supportedGamesJson);
    }
}
