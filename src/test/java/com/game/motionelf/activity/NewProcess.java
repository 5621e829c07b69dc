package com.game.motionelf.activity;

import com.android.volley.RequestQueue;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.fragment.ManagerFragment;
import com.game.motionelf.fragment.MyGamesFragment;
import com.game.motionelf.fragment.PromotionFragment;
import com.game.motionelf.network.GameApi;
import com.tormeren.helper.ApiUrls;

import java.lang.reflect.Field;

/**
 * The hall runs once a process; here one JVM runs many tests. This sets the singletons that
 * outlive a test back to what a new process has: GameApi on this application's Volley queue, the
 * earlier queue cancelled (its late replies would land in this test, and a reply lost with an
 * earlier test's main looper holds back every later request for the same URL), the first catalog
 * host, no AppManager and no home page tabs (the old ones still belong to an earlier hall).
 */
public final class NewProcess {

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static void start() throws Exception {
        Field queue = field(GameApi.class, "requestQueue");
        RequestQueue old = (RequestQueue) queue.get(GameApi.getInstance());
        if (old != null && old != ApplicationApp.getRequestQueue()) {
            old.cancelAll(request -> true);
        }
        queue.set(GameApi.getInstance(), ApplicationApp.getRequestQueue());
        GameApi.getInstance().useFallbackHost = false;
        ApiUrls.host = "www.vendor.example";
        AppManager.getInstance().reset();
        for (Class<?> tab : new Class<?>[]{MyGamesFragment.class, PromotionFragment.class, ManagerFragment.class}) {
            field(tab, "instance").set(null, null);
        }
    }
}
