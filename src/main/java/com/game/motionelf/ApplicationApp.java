/*
 * Sets up process-wide state when the app starts: it builds one Volley request queue and a
 * singleton of itself, copies both into AppState, and reads the "AndroidProjectID" manifest
 * meta-data into AppState.deviceStatus. onCreate then starts the image loader and game list fetch,
 * starts the X5 web engine, registers the gamepad and kill receivers and activity lifecycle
 * callbacks, and loads user info. Static getters expose the instance and queue, which stay null
 * until onCreate assigns them.
 */
package com.game.motionelf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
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

    /**
     * Set to true when initImageLoader starts, before the loader configuration is built.
     */
    public static boolean initialized = false;
    public static final String GAMEPAD_EVENT_PERMISSION = "com.game.motionelf.permission.GAMEPAD_SERVICE_EVENT";

    /**
     * Each receiver is created once per instance, because unregisterReceiver only matches the same
     * object that was registered.
     */
    public ApplicationApp() {
        this.activities = new ArrayList();
        this.killReceiver = new KillReceiver(this);
        this.gamepadReceiver = new ActionReceiver(this);
    }

    public static void initImageLoader(Context context) {
        initialized = true;
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "tormeren/Cache");

        // Shared image loader with its disk cache under tormeren/Cache
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new UnlimitedDiskCache(cacheDir)).build();

        ImageLoader.getInstance().init(config);
    }


    /**
     * Returns null if called before onCreate has run.
     */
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
        // "window" is the value of Context.WINDOW_SERVICE.
        WindowManager wm = (WindowManager) getSystemService("window");
        ScreenMetrics.updateMetrics(wm);
    }


    public void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    public void setEventListener(EventListener statusListener) {
        eventListener = statusListener;
    }

    /**
     * The kill action depends on deviceStatus: "0" and "1" each get their own action, and any
     * other value registers nothing.
     */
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

    /**
     * unregisterReceiver throws for a receiver that was never registered, such as the kill
     * receiver when deviceStatus matched neither value; that exception is ignored here.
     */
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
        // Only senders holding GAMEPAD_EVENT_PERMISSION can deliver this action, and the null
        // handler runs onReceive on the main thread.
        registerReceiver(this.gamepadReceiver, new IntentFilter("tormeren_gamepad_service_event"), GAMEPAD_EVENT_PERMISSION, null);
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
        // Runs before instance is set, so it uses this object directly and not getContext().
        initFloatingLayout();
        LogUtil.logDebug("Application onCreate");
        instance = this;
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        AppState.appContext = this;
        AppState.requestQueue = requestQueue;
        // Must run before registerKillReceiver, which picks its broadcast action from
        // deviceStatus.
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
        // Android calls onTerminate only in emulated process environments, so on devices these
        // receivers usually end with the process.
        unregisterGamepadReceiver();
        unregisterKillReceiver();
        super.onTerminate();
    }
}
