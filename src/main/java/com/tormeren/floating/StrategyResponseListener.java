package com.tormeren.floating;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tormeren.broadcast.AppUtils;

/**
 * Reply of get_game_strategy_data for the game in front: the strategy is cached for the menu's
 * strategy button, and shown by itself while its count is below 4 (the popup's "don't show
 * again" pins the count at 4). On an error the cached copy stays.
 */
class StrategyResponseListener implements Response.Listener<String>, Response.ErrorListener {
    final FloatingWindow owner;
    final String pkg;

    StrategyResponseListener(FloatingWindow fw, String pkg) {
        this.owner = fw;
        this.pkg = pkg;
    }

    @Override
    public void onResponse(String response) {
        String json = AppUtils.cacheStrategy(response, pkg);
        // Auto-show needs a non-null cache result, the same game still in front and a count below
        // 4. The count is raised before sending, so it caps the automatic shows.
        if (json != null && pkg.equals(FloatingConfig.currentMode) && AppUtils.getStrategyCount(pkg) < 4) {
            AppUtils.incrementStrategyCount(pkg);
            owner.cmdHandler.sendEmptyMessage(100);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
