package com.tormeren.floating;

/**
 * Catalog replies built into the app. The hall parses them when nothing is cached yet or the
 * server cannot be reached; they have the same shape as the server's replies
 * (GameDataManager.parseResponse), so they go through the same parsers.
 */
public class GameJsonConstants {

    /**
     * Time (seconds) of the built-in supported-games list. A newer "timestamp" from
     * getConfigUpdateTime makes the app fetch or use its cached list instead.
     */
    public static final long buildTimestamp = 1500000000L;

    /**
     * get_re_games: recommendation page (top banners and "more" categories). Each "more" row
     * shows six tiles (the category header, then games), so each entry has at least five games.
     */
    public static final String recommendedGamesJson = "{\"err\":0,\"action\":\"get_re_games\",\"result\":{"
            + "\"image_top\":\"\",\"image_collection\":\"\","
            + "\"games\":[{\"type\":1,\"title\":\"王者荣耀\",\"value\":\"1\",\"pic\":\"\",\"sign\":\"com.tencent.tmgp.sgame\"}],"
            + "\"more\":[{\"category_id\":1,\"category_pic\":\"\",\"category_type\":1,\"category_name\":\"热门游戏\","
            + "\"game\":[{\"id\":1,\"icon\":\"\",\"title\":\"王者荣耀\"},{\"id\":2,\"icon\":\"\",\"title\":\"赛车\"},"
            + "{\"id\":3,\"icon\":\"\",\"title\":\"足球\"},{\"id\":4,\"icon\":\"\",\"title\":\"射击\"},"
            + "{\"id\":5,\"icon\":\"\",\"title\":\"格斗\"},{\"id\":6,\"icon\":\"\",\"title\":\"冒险\"}]}]}}";

    /**
     * get_category_info: game-centre categories.
     */
    public static final String categoryInfoJson = "{\"err\":0,\"action\":\"get_category_info\",\"result\":["
            + "{\"id\":1,\"name\":\"动作\",\"num\":1,\"listbg\":\"\"},"
            + "{\"id\":2,\"name\":\"射击\",\"num\":1,\"listbg\":\"\"}]}";

    /**
     * get_category_tvgames: TV game categories.
     */
    public static final String tvGameCategoryJson = "{\"err\":0,\"action\":\"get_category_tvgames\",\"result\":["
            + "{\"id\":1,\"name\":\"动作\",\"num\":1,\"listbg\":\"\"}]}";

    /**
     * getSupportGames: packages that have key-mapping configs (the whitelist).
     */
    public static final String supportedGamesJson = "{\"err\":0,\"action\":\"getSupportGames\",\"data\":["
            + "\"com.tencent.tmgp.sgame\",\"com.tencent.tmgp.pubgmhd\",\"com.tencent.ig\"]}";
}
