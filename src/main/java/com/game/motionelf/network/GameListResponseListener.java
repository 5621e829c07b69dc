/*
 * Takes the supported-games reply as a string, logs it, saves it under json_data in the
 * sp_allgamelist preferences and then parses it into GameDataManager. The saved copy is what
 * AllGameResponseListener reuses while the server's timestamp has not moved past the stored one.
 */
package com.game.motionelf.network;

import com.android.volley.Response;
import com.tormeren.broadcast.LogUtil;
import com.game.motionelf.data.GameDataManager;

class GameListResponseListener implements Response.Listener {

    final GameApi gameApi;

    GameListResponseListener(GameApi api) {
        this.gameApi = api;
    }

    @Override
    public void onResponse(Object response) {
        handleGameList((String) response);
    }

    public void handleGameList(String response) {
        LogUtil.logDebug("onResponse Game_List:" + response.toString());
        gameApi.saveToPrefs("json_data", response.toString());
        GameDataManager.getInstance().parseResponse(response.toString());
    }
}
