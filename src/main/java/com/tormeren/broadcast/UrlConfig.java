/*
 * Builds config-service URLs on HOST; callers append their request data after the trailing data=
 * parameter.
 */
package com.tormeren.broadcast;

/**
 * 获取网络层接口地址
 */
public class UrlConfig {
    public static String HOST = "www.config-service.example";
    public static String STRATEGY_URL_PREFIX = "http://" + UrlConfig.HOST + "/apiv3_2.php?action=get_game_strategy_data&data=";

    public static String getConfigUrl() {
        return "http://" + HOST + "/apiv3_2.php?action=get_game_cfg&data=";
    }
}
