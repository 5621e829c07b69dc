package com.tormeren.helper;

/**
 * Catalog endpoints. Every getter builds "http://" + host + "/apiv3_2.php?action=NAME&data=", and
 * the caller appends the URL-encoded JSON payload. host is switched to a backup domain by the
 * domain check (DomainCheckListener, FallbackErrorListener), so the getters read it on each call.
 */
public class ApiUrls {

    /**
     * This is not final because the domain check swaps in a backup domain. checkUrl keeps the
     * first host.
     */
    public static String host = "www.vendor.example";

    /**
     * Domain check. Built once at class load from the first host; the reply must carry err 0.
     */
    public static String checkUrl = "http://" + host + "/apiv3_2.php?action=check_url";

    private static String getActionUrl(String action) {
        return "http://" + host + "/apiv3_2.php?action=" + action + "&data=";
    }

    public static String getRawUrl() {
        return getActionUrl("post_userinfo");
    }

    public static String getFirstStartTipUrl() {
        return getActionUrl("get_device_tips");
    }

    public static String getTipsUrl() {
        return getActionUrl("get_android_tips");
    }

    public static String getRecommendGameUrl() {
        return getActionUrl("get_re_games");
    }

    public static String getHotSearchUrl() {
        return getActionUrl("get_hot_search");
    }

    public static String getStartImageUrl() {
        return getActionUrl("get_new_start_image");
    }

    public static String getTopListUrl() {
        return getActionUrl("get_top_list");
    }

    public static String getCategoryInfoUrl() {
        return getActionUrl("get_category_info");
    }

    public static String getCategoryDetailUrl() {
        return getActionUrl("get_category_tvgames");
    }

    public static String getGameListUrl() {
        return getActionUrl("get_game_list");
    }

    public static String getGameListByTypeUrl() {
        return getActionUrl("get_tvgames_list");
    }

    public static String getCollectionListUrl() {
        return getActionUrl("get_collection_list");
    }

    public static String getCollectionInfoUrl() {
        return getActionUrl("get_collection_info");
    }

    public static String getGameDetailUrl() {
        return getActionUrl("get_game_detail");
    }

    /**
     * This builds the same URL as getGameDetailUrl().
     */
    public static String getGameDetailByIdUrl() {
        return getActionUrl("get_game_detail");
    }

    public static String getSearchGameUrl() {
        return getActionUrl("get_search_game");
    }

    public static String getGameConfigUrl() {
        return getActionUrl("get_game_cfg");
    }

    public static String getGameGiftUrl() {
        return getActionUrl("get_game_gift");
    }

    public static String getGiftKeyUrl() {
        return getActionUrl("get_gift_key");
    }

    /**
     * Update check of ServiceUpdate (sign 0, silent).
     */
    public static String getBaseUrl() {
        return getActionUrl("check_new_version");
    }

    /**
     * Update check of the settings screen (sign 1).
     */
    public static String getCheckUpdateUrl() {
        // This builds the same URL as getBaseUrl().
        return getActionUrl("check_new_version");
    }
}
