/*
 * Handles the reply to the config-update-time request and picks which supported-games list
 * GameDataManager parses: a fresh download, the copy cached in preferences, or the built-in list.
 * The reply's data.timestamp is compared first with the built-in list's timestamp and then,
 * through GameApi.isCacheExpired, with the timestamp of the last stored reply.
 */
package com.game.motionelf.network;

import com.android.volley.Response;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.GameJsonConstants;
import com.game.motionelf.data.GameDataManager;

import org.json.JSONException;
import org.json.JSONObject;

class AllGameResponseListener implements Response.Listener {

    final GameApi gameApi;

    AllGameResponseListener(GameApi api) {
        this.gameApi = api;
    }

    @Override
    public void onResponse(Object response) {
        handleAllGames((String) response);
    }

    public void handleAllGames(String response) {
        try {
            JSONObject json = new JSONObject(response.toString());
            // The data field is parsed a second time as its own JSON text, so it must hold an
            // object with a numeric timestamp; a missing field or bad JSON jumps to the catch.
            JSONObject data = new JSONObject(json.getString("data"));
            Long currentTimestamp = data.getLong("timestamp");

            // 服务器数据比内置数据新时才使用网络或本地缓存，否则使用内置列表
            if(currentTimestamp > GameJsonConstants.buildTimestamp) {
                // Example: built-in 100, server 200 and a stored reply with timestamp 150 count as
                // expired, so a new download starts; a stored timestamp of 200 keeps the cached
                // list.
                if(gameApi.isCacheExpired(currentTimestamp)) {
                    LogUtil.logDebug("getAllGame: get http");
                    // The reply is stored before the download so the next check compares against
                    // this timestamp; the downloaded list itself is saved under json_data by
                    // GameListResponseListener.
                    gameApi.saveToPrefs("json_date", response.toString());
                    gameApi.fetchSupportGames();
                } else {
                    LogUtil.logDebug("getAllGame: user local");
                    String localJson = gameApi.readFromPrefs("json_data");

                    // With no cached json_data, the built-in list is parsed instead.
                    if(localJson != null) {
                        GameDataManager.getInstance().parseResponse(localJson);
                    } else {
                        GameDataManager.getInstance().parseResponse(GameJsonConstants.supportedGamesJson);
                    }
                }
            } else {
                GameDataManager.getInstance().parseResponse(GameJsonConstants.supportedGamesJson);
            }
        } catch (JSONException e) {
            // Only a JSONException lands here, and it falls back to the built-in list; that parse
            // has its own guard, so a failure there is just logged.
            e.printStackTrace();
            try {
                GameDataManager.getInstance().parseResponse(GameJsonConstants.supportedGamesJson);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
