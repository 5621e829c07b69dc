package com.tormeren.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.game.motionelf.data.GameDataManager;
import com.tormeren.floating.GameJsonConstants;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

/** Form POSTs through RequestHelper, the supported-games whitelist and the strategy's show count. */
@RunWith(AppTestRunner.class)
public class BroadcastRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Records whichever callback fires; the poll loop below stops on either a text or an error.
     */
    static class Reply extends BaseRequestCallback {
        String text;
        VolleyError error;

        Reply() {
            // Only the two overridden callbacks are used here, so the base gets the application
            // and two nulls.
            super(RuntimeEnvironment.getApplication(), null, null);
        }

        @Override
        public void onSuccess(String response) {
            text = response;
        }

        @Override
        public void onError(VolleyError e) {
            error = e;
        }
    }

    @Test
    public void formPostReachesTheServerAndItsReplyTheCallback() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("action", "getGameConfig");
        form.put("pkgname", "com.example.skyrunner");
        Reply reply = new Reply();
        String url = "https://api.gamepad.example/api/android";
        RequestHelper.sendRequest(url, url, form, reply);
        // Polls up to 300 times at 10 ms each, about 3 s. Each pass idles the main looper so that
        // a reply delivered there reaches the callback.
        for (int i = 0; i < 300 && reply.text == null && reply.error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the server read both fields: the url it computes names the package
        JSONObject data = new JSONObject(new JSONObject(reply.text).getString("data"));
        assertEquals("https://api.gamepad.example/cfg/com.example.skyrunner.cloud.fdg", data.getString("url"));
    }

    @Test
    public void whitelistMatchesPackagesAndTheirChildren() {
        // Loads the whitelist from the supported-games JSON before any check.
        GameDataManager.getInstance().parseResponse(GameJsonConstants.supportedGamesJson);
        assertTrue(AppState.isWhitelistedPackage("com.tencent.tmgp.sgame"));
        assertTrue(AppState.isWhitelistedPackage("com.tencent.tmgp.sgame.hd"));
        // A child package is the listed name plus a further dotted part. A longer name without the
        // dot does not match.
        assertFalse(AppState.isWhitelistedPackage("com.tencent.tmgp.sgamex"));
        assertFalse(AppState.isWhitelistedPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Resolving a child package gives back the listed parent it matched.
        assertEquals("com.tencent.tmgp.sgame", AppState.resolveWhitelistedPackage("com.tencent.tmgp.sgame.hd"));
    }

    static String strategy(String date, int show) {
        // The data field is itself a JSON string, so its quotes are escaped once for that string
        // and again for this Java literal.
        return "{\"err\":0,\"data\":\"{\\\"date\\\":\\\"" + date + "\\\",\\\"show\\\":" + show + "}\"}";
    }

    @Test
    public void aNewerStrategyResetsOrPinsItsShowCount() {
        String pkg = "com.example.tankstorm";
        AppUtils.cacheStrategy(strategy("20260101", 1), pkg);
        // A freshly cached strategy that is to be shown starts at -1.
        assertEquals(-1, AppUtils.getStrategyCount(pkg));
        AppUtils.incrementStrategyCount(pkg);
        AppUtils.incrementStrategyCount(pkg);
        assertEquals(2, AppUtils.getStrategyCount(pkg));
        AppUtils.cacheStrategy(strategy("20260101", 1), pkg);       // same date: the count stays
        assertEquals(2, AppUtils.getStrategyCount(pkg));
        AppUtils.cacheStrategy(strategy("20260201", 1), pkg);       // newer: shown again
        assertEquals(-1, AppUtils.getStrategyCount(pkg));
        AppUtils.cacheStrategy(strategy("20260301", 0), pkg);       // newer but not to be shown
        // A newer strategy with show 0 pins the count at 4 instead of resetting it.
        assertEquals(4, AppUtils.getStrategyCount(pkg));
    }
}
