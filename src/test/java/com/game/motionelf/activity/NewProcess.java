package com.game.motionelf.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.game.motionelf.ApplicationApp;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.fragment.FragmentGameManager;
import com.game.motionelf.fragment.FragmentMainPage;
import com.game.motionelf.fragment.ManagerFragment;
import com.game.motionelf.fragment.MyGamesFragment;
import com.game.motionelf.fragment.PromotionFragment;
import com.game.motionelf.network.GameApi;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.helper.ApiUrls;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The hall runs once a process; here one JVM runs many tests. start() sets the singletons that
 * outlive a test back to what a new process has: GameApi on this application's Volley queue, the
 * earlier queue cancelled (its late replies would land in this test, and a reply lost with an
 * earlier test's main looper holds back every later request for the same URL), the first catalog
 * host, no AppManager and no home pages (the old ones still belong to an earlier hall).
 * end() cancels this test's requests, lets their deliveries finish and puts the shared state
 * (AppState, DeviceExtras, BackgroundTable, DeviceModeState) back as start() found it.
 */
public final class NewProcess {

    /**
     * Holds each non-final static field of the shared classes with its value at start(). It is
     * cleared on every start, so end() restores only what this test found.
     */
    private static final Map<Field, Object> saved = new HashMap<>();

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static void start() throws Exception {
        Field queue = field(GameApi.class, "requestQueue");
        RequestQueue old = (RequestQueue) queue.get(GameApi.getInstance());
        // Only a queue left over from an earlier application is cancelled here. The current one is
        // cancelled by end().
        if (old != null && old != ApplicationApp.getRequestQueue()) {
            old.cancelAll(request -> true);
        }
        queue.set(GameApi.getInstance(), ApplicationApp.getRequestQueue());
        GameApi.getInstance().useFallbackHost = false;
        ApiUrls.host = "www.vendor.example";
        AppManager.getInstance().reset();
        for (Class<?> page : new Class<?>[]{FragmentMainPage.class, MyGamesFragment.class, PromotionFragment.class,
                ManagerFragment.class, FragmentGameManager.class}) {
            // instance is static, so the field is set with a null target.
            field(page, "instance").set(null, null);
        }
        saved.clear();
        for (Class<?> type : new Class<?>[]{AppState.class, DeviceExtras.class, BackgroundTable.class, DeviceModeState.class}) {
            for (Field f : type.getDeclaredFields()) {
                // Final statics cannot be set back, so only non-final ones are saved.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    saved.put(f, f.get(null));
                }
            }
        }
    }

    public static void end() throws Exception {
        ApplicationApp.getRequestQueue().cancelAll(request -> true);
        // Cancelled requests may already have posted their deliveries; idling runs them now
        // instead of during the next test.
        shadowOf(Looper.getMainLooper()).idle();
        AppManager.getInstance().reset();
        for (Map.Entry<Field, Object> e : saved.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }
}
