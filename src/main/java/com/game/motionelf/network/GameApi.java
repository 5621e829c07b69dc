/*
 * Client for the game-catalogue server. The request methods pack their arguments into a JSON
 * object, URL-encode it onto an endpoint and queue a Volley request whose reply goes to a listener
 * class in this package. The JSON GETs use sendGetRequest and the private queue set up by init,
 * while the supported-games and update-time POSTs go straight onto AppState.requestQueue. The
 * listeners call back into handleGameConfig, handleDeviceTips and the preference helpers, which
 * share the sp_allgamelist preferences file. Results go either to GameDataManager or to a caller's
 * Handler as message codes. init must run before any request that uses the private queue.
 */
package com.game.motionelf.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tormeren.helper.ApiUrls;
import com.tormeren.broadcast.AppState;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.data.GameDataManager;
import com.game.motionelf.b.AppMeta;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GameApi {

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static GameApi instance = null;
    /**
     * Private request queue, either the application's shared queue or a new one, chosen once by
     * init.
     */
    private RequestQueue requestQueue = null;
    /**
     * Makes init one-shot: later calls, even with another Context, keep the first queue.
     */
    private boolean initialized = false;
    /**
     * Set to true by FallbackErrorListener when the domain check fails.
     */
    public boolean useFallbackHost = false;

    public static GameApi getInstance() {
        if(instance == null) {
            instance = new GameApi();
        }

        return instance;
    }

    public void clear() {
    }

    /**
     * Requests given before init has run are dropped without error, and no listener is called for
     * them.
     */
    public void addRequest(JsonObjectRequest jsonRequest) {
        if(this.requestQueue != null) {
            this.requestQueue.add(jsonRequest);
        }
    }

    /**
     * Cancels every request on the private queue tagged with cancelAction, and Volley then
     * delivers no response for them. Only sendGetRequest sets a tag here, and only for search
     * URLs.
     */
    public void cancelRequests(String cancelAction) {
        if(this.requestQueue != null) {
            this.requestQueue.cancelAll(cancelAction);
        }
    }

    /**
     * Queues a plain GET that expects a JSON object; the success and error listeners also receive
     * the URL. When AppState.mappingEnabled is set, the URL is logged at error level first.
     */
    public void sendGetRequest(String url) {
        if(AppState.mappingEnabled) {
            Log.e("getJsonRequestGet", url);
        }

        // With a null request body, this JsonObjectRequest constructor sends a GET.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(url, null,
                new JsonSuccessListener(this, url),
                new ErrorResponseListener(this, url));

        // 搜索请求打上标签，便于取消
        if(url.contains("get_search_game")) {
            jsonRequest.setTag("get_search_game");
        }

        addRequest(jsonRequest);
    }

    /**
     * Appends the URL-encoded argument to the raw endpoint, so "a b" becomes "a+b", and sends it
     * as a normal tagged-if-search GET.
     */
    public void getRawRequest(String url) {
        String fullUrl = ApiUrls.getRawUrl() + URLEncoder.encode(url);
        sendGetRequest(fullUrl);
    }

    /**
     * Builds a tip query from channel, brand and model, and bypasses sendGetRequest. The reply
     * goes to TipResponseListener or TipErrorListener, which leave handler one message: what 0
     * with the tip text, or what 1 when there is no tip or the request fails.
     */
    public void getFirstStartTip(int channel, String brand, String model, final Handler handler) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
            json.put("brand", brand);
            json.put("device", model);
        } catch (JSONException e) {
            Log.e("VolleyCore.getFirstStartTip", e.toString());
        }

        String url = ApiUrls.getFirstStartTipUrl() + URLEncoder.encode(json.toString());

        JsonObjectRequest jsonRequest = new JsonObjectRequest(url,
                null,
                new TipResponseListener(this, handler),
                new TipErrorListener(this, handler));

        addRequest(jsonRequest);
    }

    /**
     * put with an int value and a literal key never throws, so the catch here and in the other
     * channel-only queries below only satisfies the checked exception.
     */
    public void getRecommendGame(int channel) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
        } catch (JSONException e) {
            Log.e("VolleyCore.getRecommendGame", e.toString());
        }

        // URLEncoder.encode without a charset uses the platform default; {"channel":1} becomes
        // %7B%22channel%22%3A1%7D after the endpoint prefix.
        String url = ApiUrls.getRecommendGameUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    public void getHotSearch(int channel) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
        } catch (JSONException e) {
            Log.e("VolleyCore.getHotSearch", e.toString());
        }

        String url = ApiUrls.getHotSearchUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    public void getStartImage(int channel) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
        } catch (JSONException e) {
            Log.e("VolleyCore.getStartImage", e.toString());
        }

        String url = ApiUrls.getStartImageUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    public void getTopList(int channel) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
        } catch (JSONException e) {
            Log.e("VolleyCore.getTopList", e.toString());
        }

        String url = ApiUrls.getTopListUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    public void getCategoryInfo(int channel) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
        } catch (JSONException e) {
            Log.e("VolleyCore.getCategoryInfo", e.toString());
        }

        String url = ApiUrls.getCategoryInfoUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    /**
     * Sends the same six fields as getGameList; only the endpoint differs.
     */
    public void getGameListByType(int channel, int categoryId,
                                  int filter, int sortType,
                                  int page, int pageSize) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
            json.put("catid", categoryId);
            json.put("handwayreq", filter);
            json.put("listtype", sortType);
            json.put("page", page);
            json.put("pagesize", pageSize);
        } catch (JSONException e) {
            Log.e("VolleyCore.getGameList", e.toString());
        }

        String url = ApiUrls.getGameListByTypeUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    public void getCategoryDetail(int channel) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
        } catch (JSONException e) {
            Log.e("VolleyCore.getCategoryInfo", e.toString());
        }

        String url = ApiUrls.getCategoryDetailUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    public void getCollectionList(int channel) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
        } catch (JSONException e) {
            Log.e("VolleyCore.getCollectionList", e.toString());
        }

        String url = ApiUrls.getCollectionListUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    /**
     * The platform argument is sent under the channel key.
     */
    public void getCollectionInfo(int platform, int collectionId,
                                  int page, int pageSize) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", platform);
            json.put("ctid", collectionId);
            json.put("page", page);
            json.put("pagesize", pageSize);
        } catch (JSONException e) {
            Log.e("VolleyCore.getCollectionInfo", e.toString());
        }

        String url = ApiUrls.getCollectionInfoUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    public void getGameList(int channel, int categoryId,
                            int filter, int sortType,
                            int page, int pageSize) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
            json.put("catid", categoryId);
            json.put("handwayreq", filter);
            json.put("listtype", sortType);
            json.put("page", page);
            json.put("pagesize", pageSize);
        } catch (JSONException e) {
            Log.e("VolleyCore.getGameList", e.toString());
        }

        String url = ApiUrls.getGameListUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    /**
     * Sends platform as a fixed 0 alongside the channel and game id.
     */
    public void getGameDetail(int channel, int gameId) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
            json.put("id", gameId);
            json.put("platform", 0);
        } catch (JSONException e) {
            Log.e("VolleyCore.getGameDetail", e.toString());
        }

        String url = ApiUrls.getGameDetailUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    /**
     * Uses a fixed channel of 123 instead of taking one, and sends no platform field.
     */
    public void getGameDetailById(int gameId) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", 123);
            json.put("id", gameId);
        } catch (JSONException e) {
            Log.e("VolleyCore.getGameDetail", e.toString());
        }

        String url = ApiUrls.getGameDetailByIdUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    /**
     * A null keyword makes put drop the key rather than fail, so the query is sent with only the
     * channel.
     */
    public void getSearchGame(int channel, String keyword) {
        JSONObject json = new JSONObject();

        try {
            json.put("channel", channel);
            json.put("key", keyword);
        } catch (JSONException e) {
            Log.e("VolleyCore.getSearchGame", e.toString());
        }

        // Drops queued requests tagged by sendGetRequest before the new one is queued.
        cancelRequests("get_search_game");

        String url = ApiUrls.getSearchGameUrl() + URLEncoder.encode(json.toString());
        sendGetRequest(url);
    }

    /**
     * Checks the primary domain through ApiUrls.checkUrl; success goes to DomainCheckListener and
     * failure to FallbackErrorListener, which changes ApiUrls.host.
     */
    public void fetchGameList() {
        String url = ApiUrls.checkUrl;
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                new DomainCheckListener(this),
                new FallbackErrorListener(this));
        addRequest(request);
    }

    /**
     * POSTs action=getSupportGames (method 1 is POST in Volley); GameListResponseListener caches
     * the reply under json_data and parses it, and GameListErrorListener parses the built-in list
     * instead.
     */
    public void fetchSupportGames() {
        SupportGamesRequest request = new SupportGamesRequest(this, 1,
                "https://api.vendor.example/api/android",
                new GameListResponseListener(this),
                new GameListErrorListener(this));
        // Uses AppState.requestQueue rather than the private queue, so it does not depend on init
        // but does need that queue to be non-null.
        AppState.requestQueue.add(request);
    }

    /**
     * The application's shared queue is used when the application instance exists and has one;
     * otherwise a new Volley queue is made from context.
     */
    public void init(Context context) {
        if(!initialized) {
            initialized = true;

            if(ApplicationApp.getInstance() != null) {
                requestQueue = ApplicationApp.getRequestQueue();
                if(requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context);
                }
            } else {
                requestQueue = Volley.newRequestQueue(context);
            }
        }
    }

    /**
     * Answers on handler with what 1 when the config for packageName is cached or arrives, and
     * what 0 when the request fails. A reply that handleGameConfig rejects sends no message at
     * all.
     */
    public void checkGameConfig(Handler handler, String packageName) {
        // 已缓存的配置直接通知成功
        if(GameDataManager.getInstance().getPage(packageName) != null) {
            handler.sendEmptyMessage(1);
        } else {
            JSONObject json = new JSONObject();

            try {
                json.put("pkgname", packageName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String url = ApiUrls.getGameConfigUrl() + URLEncoder.encode(json.toString());
            JsonObjectRequest request = new JsonObjectRequest(url,
                    null,
                    new GameConfigResponseListener(this, handler, packageName),
                    new ConfigErrorListener(this, handler));
            addRequest(request);
        }
    }

    /**
     * Accepts the reply only when err is 0, action is get_game_cfg and pkgname equals the
     * requested package; then it builds an AppMeta from cfg, caches it and sends what 1. Any other
     * reply, or any exception, leaves the handler without a message.
     */
    public void handleGameConfig(Handler handler, String packageName, JSONObject json) {
        try {
            int error = json.getInt("err");

            if(error == 0) {
                String action = json.getString("action");

                if(action.equals("get_game_cfg")) {
                    String pkgName = json.getString("pkgname");

                    if(packageName.equals(pkgName)) {
                        AppMeta appMeta = new AppMeta();

                        // cfg with its x9 and m3 strings is required; if either is missing, the
                        // outer catch skips both the caching and the success message.
                        JSONObject cfg = json.getJSONObject("cfg");
                        appMeta.setAppName(cfg.getString("x9"));
                        appMeta.setPackageName(cfg.getString("m3"));

                        // 广告信息可选，缺失时忽略
                        try {
                            JSONObject ad = json.getJSONObject("ad");
                            appMeta.setIconUrl(ad.getString("url"));
                            appMeta.setVersion(ad.getString("thumb"));
                        } catch (Exception e) {
                        }

                        // Caching here lets the next checkGameConfig for this package answer at
                        // once, without a request.
                        GameDataManager.getInstance().putPage(packageName, appMeta);
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only after sending what 0 with the tip string as obj. It returns false for a
     * nonzero err, another action, a missing tips field or bad JSON, and TipResponseListener then
     * sends what 1.
     */
    public boolean handleDeviceTips(JSONObject json, Handler handler) {
        boolean hasTips = false;

        try {
            int err = json.getInt("err");

            if(err == 0) {
                String action = json.getString("action");

                if(action != null && action.equals("get_device_tips")) {
                    String tips = json.getString("tips");

                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = tips;
                    handler.sendMessage(msg);

                    hasTips = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return hasTips;
    }

    /**
     * POSTs action=getConfigUpdateTime to the fixed API URL on AppState.requestQueue;
     * AllGameResponseListener then chooses between the built-in list, the cached list and a fresh
     * download, and a network failure falls back to the built-in list.
     */
    public void checkConfigUpdate() {
        String url = "https://api.vendor.example/api/android";
        ConfigUpdateTimeRequest request = new ConfigUpdateTimeRequest(this, 1, url,
                new AllGameResponseListener(this),
                new AllGameErrorListener(this));
        AppState.requestQueue.add(request);
    }

    /**
     * Returns true when serverTimestamp is newer than the timestamp inside the stored json_date
     * reply, and also when nothing is stored. If the stored reply can't be parsed, the local
     * timestamp stays 0, so any positive server timestamp counts as newer. Example: stored 150
     * with server 200 gives true; server 150 gives false.
     */
    boolean isCacheExpired(Long serverTimestamp) {
        Context context = ApplicationApp.getContext();

        SharedPreferences sharedPref = context.getSharedPreferences("sp_allgamelist",
                ApplicationApp.getContext().MODE_PRIVATE);
        String dateStr = sharedPref.getString("json_date", null);

        if(dateStr != null) {
            long localTimestamp = 0L;

            try {
                JSONObject json = new JSONObject(dateStr);
                JSONObject data = new JSONObject(json.getString("data"));
                localTimestamp = data.getLong("timestamp");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return serverTimestamp > localTimestamp;
        }

        return true;
    }

    void saveToPrefs(String key, String value) {
        Context context = ApplicationApp.getContext();

        SharedPreferences sharedPref = context.getSharedPreferences("sp_allgamelist",
                ApplicationApp.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    /**
     * Returns null when key has never been saved, which handleAllGames treats as having no cached
     * list.
     */
    String readFromPrefs(String key) {
        Context context = ApplicationApp.getContext();

        SharedPreferences sharedPref = context.getSharedPreferences("sp_allgamelist",
                ApplicationApp.getContext().MODE_PRIVATE);
        return sharedPref.getString(key, null);
    }

    /**
     * Returns the text between the first action= and the first &data, or an empty string when
     * either marker is missing. Example: for "x?action=get_top&data=..." the start is 2, start
     * plus 7 is 9, and the result is "get_top".
     */
    public static String extractAction(String url) {
        String result = "";

        int s_action = url.indexOf("action=");
        int e_action = url.indexOf("&data");

        // s_action must be above 0 and &data must come after it, so action= at index 0, or &data
        // before action=, also yields an empty string.
        if(s_action > 0 && e_action > s_action) {
            result = url.substring(s_action + 7, e_action);
        }

        return result;
    }
}
