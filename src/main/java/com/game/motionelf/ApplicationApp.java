package com.game.motionelf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.c.a.b.j;
import com.c.a.c.h;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.network.GameApi;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.ArrayList;

public class ApplicationApp extends Application {

    private static RequestQueue requestQueue = null;
    private static ApplicationApp instance;
    public ArrayList activities;
    private BroadcastReceiver gamepadReceiver;
    private BroadcastReceiver killReceiver;
    EventListener eventListener;

    public static boolean initialized = false;

    public ApplicationApp() {
        this.activities = new ArrayList();
        this.killReceiver = new KillReceiver(this);
        this.gamepadReceiver = new ActionReceiver(this);
    }

    public static void initImageLoader(Context context) {
        initialized = true;
        File cacheDir = h.a(context, "tormeren/Cache");

        // Shared image loader with its disk cache under tormeren/Cache
        com.c.a.b.h config = new j(context)
                .a(3)
                .b(3)
                .a().a(new com.c.a.a.a.b.c_2())
                .a(com.c.a.b.a.h.LIFO).a(new com.c.a.a.a.a.b_2(cacheDir)).b();

        com.c.a.b.g_2.a().a(config);
    }


    public static Context getContext() {
        return instance;
    }

    public static ApplicationApp getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    private void initFloatingLayout() {
        WindowManager wm = (WindowManager) getSystemService("window");
        ScreenMetrics.updateMetrics(wm);
    }


    public void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    public void setEventListener(EventListener statusListener) {
        eventListener = statusListener;
    }

    public void registerKillReceiver() {
        if (AppState.deviceStatus.equals("0")) {
            registerReceiver(this.killReceiver,
                    new IntentFilter(
                            "kill_com_game_motionelf"));
        } else if (AppState.deviceStatus.equals("1")) {
            registerReceiver(this.killReceiver,
                    new IntentFilter(
                            "kill_com_tormeren_qiji"));
        }
    }

    public void unregisterKillReceiver() {
        try {
            unregisterReceiver(this.killReceiver);
        } catch (Exception ignored) {
        }
    }

    public void initX5Environment() {
        QbSdk.initX5Environment(this, new X5InitCallback(this));
    }

    public void registerGamepadReceiver() {
        registerReceiver(this.gamepadReceiver, new IntentFilter("tormeren_gamepad_service_event"));
    }

    public void unregisterGamepadReceiver() {
        try {
            unregisterReceiver(this.gamepadReceiver);
        } catch (Exception ignored) {
        }
    }

    public void initServices() {
        ApplicationApp.initImageLoader(getApplicationContext());
        GameApi api = GameApi.getInstance();
        api.init(getApplicationContext());
        api.fetchGameList();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initFloatingLayout();
        LogUtil.logDebug("Application onCreate");
        instance = this;
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        AppState.appContext = this;
        AppState.requestQueue = requestQueue;
        AppState.deviceStatus = AppUtils.getMetaData("AndroidProjectID");
        initServices();
        initX5Environment();
        registerGamepadReceiver();
        registerKillReceiver();
        registerActivityCallbacks();
        AppState.loadUserInfo();
    }

    @Override
    public void onTerminate() {
        unregisterGamepadReceiver();
        unregisterKillReceiver();
        super.onTerminate();
    }
}
