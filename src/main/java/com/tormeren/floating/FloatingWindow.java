package com.tormeren.floating;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.game.motionelf.activity.ActivityMotionelf;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.broadcast.UrlConfig;
import com.tormeren.config.KeymapSender;
import com.tormeren.config.Profile;
import com.tormeren.config.ProfileSet;
import com.tormeren.config.ProfileStore;
import com.tormeren.floating.newlayout.ConfigImportPanel;
import com.tormeren.floating.newlayout.FloatingSettingPanel;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The overlay service: the floating icon and menu over a game, the key layout and its editor,
 * the import panel, tutorials, popups and toasts. It loads the mapping profile of the game in
 * front (local file, then cloud, then legacy config) and sends it to the key-mapping server
 * (KeymapSender). Commands come on "tormeren_floating_service_event", state on
 * "tormeren_floating_server_event"; com.android.motionelf.FloatingWindow (the server service)
 * tells it which app is in front through foregroundHandler.
 */
public class FloatingWindow extends Service {
    public static FloatingWindow instance = null;

    /** Menu and panel commands; see handleMessage. */
    public Handler cmdHandler;
    /** Profile read from a cloud, default or test file (what 0 with the Profile). */
    public Handler wheelHandler;
    /** Result of writing the applied profile. */
    public Handler skillHandler;
    /** Cloud download result: 0 none, 1 cloud file, 2 legacy file. */
    public Handler menuHandler;
    /** Default config copied from the assets. */
    public Handler comboHandler;
    /** Local profile read for the game in front. */
    public Handler resultHandler;
    /** Import panel closed. */
    public Handler keyMapHandler;
    /** Handler given to the key layout editor (save results). */
    public Handler applyHandler;
    /** App in front changed (from the server service's gameHandler). */
    public Handler foregroundHandler;
    /** Tutorial window confirmed. */
    public Handler layoutHandler;
    /** Sgame training panel closed. */
    public Handler trainingHandler;
    /** Socket test dialog result. */
    public Handler socketHandler;
    /** Test config copied from the assets. */
    public Handler testConfigHandler;
    /** Redraw of the key layout. */
    public Handler updateHandler;
    /** Width of the mapping icon area. */
    public Handler iconWidthHandler;
    /** Popups (strategy, web pages). */
    public Handler popupHandler;

    public String currentPkg = "";
    public boolean pendingStart = false;
    public boolean pendingStop = false;
    /** The layout was hidden from outside the menu (hall or game), not by its button. */
    public boolean fromExternal = false;
    /** The game in front wants its profile loaded and the overlay shown. */
    public boolean helpShown = false;
    public ConfigImportPanel peripheralWindow = null;
    public FloatingSettingPanel menuView = null;

    RequestQueue requestQueue = null;
    KeymapSender keymapSender = null;
    FloatingIcon floatingIcon = null;
    FloatingMenu floatingMenu = null;
    MessageToast messageToast = null;
    SocketTestView socketTestView = null;
    GamepadPanel gamepadPanel = null;
    StrategyPopup strategyPopup = null;
    WebFloatingWindow webWindow = null;
    Object tutorialWindow = null;
    BleDataListener bleCallback = null;
    boolean mappingActive = false;
    boolean layoutVisible = true;
    private FloatingEventReceiver eventReceiver = null;
    private MenuTickTask menuTick = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FloatingConfig.isFloatingServiceRunning = true;
        if (AppState.appContext == null) {
            AppState.appContext = getApplicationContext();
        }
        requestQueue = AppState.requestQueue != null ? AppState.requestQueue : Volley.newRequestQueue(this);
        if (AppState.requestQueue == null) {
            AppState.requestQueue = requestQueue;
        }
        cmdHandler = new MessageDispatchHandler(this);
        wheelHandler = new CloudConfigHandler(this);
        skillHandler = new ApplySuccessHandler(this);
        menuHandler = new DownloadResultHandler(this);
        comboHandler = new DefaultConfigReadHandler(this);
        resultHandler = new LocalConfigReadHandler(this);
        keyMapHandler = new ConfigResetHandler(this);
        applyHandler = new ConfigApplyHandler(this);
        foregroundHandler = new FloatingWindowHandler(this);
        layoutHandler = new LayoutRefreshHandler(this);
        trainingHandler = new StateRefreshHandler(this);
        socketHandler = new JsonResultHandler(this);
        testConfigHandler = new TestConfigReadHandler(this);
        updateHandler = new FloatingWindowUpdateHandler(this);
        iconWidthHandler = new MappingIconWidthHandler(this);
        popupHandler = new PopupResultHandler(this);
        keymapSender = new KeymapSender(this);
        // the toast's "hidden" (0) must not close the popups, so it gets a handler of its own
        messageToast = new MessageToast(this, new Handler());
        floatingMenu = new FloatingMenu(this);
        menuTick = new MenuTickTask(this);
        floatingMenu.messageHandler.postDelayed(menuTick, 1000);
        eventReceiver = new FloatingEventReceiver(this);
        IntentFilter filter = new IntentFilter("tormeren_floating_service_event");
        filter.addAction("tormeren_floating_server_event");
        filter.addAction("tormeren_gamepad_service_event");
        registerReceiver(eventReceiver, filter, com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
    }

    /**
     * "type": 2 pad connected, 300 driver ready, 500 peripheral changed ("peripheral_type"),
     * 1000 overlay allowed (tutorial or settings), 1003 three-finger gesture help, 1004 adb over
     * TCP allowed: start the mapping.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int type = intent.getIntExtra("type", 0);
            switch (type) {
                case 2:
                    FloatingConfig.showConnectionStatus(this);
                    break;
                case 300:
                    foregroundHandler.sendEmptyMessage(3);
                    break;
                case 500:
                    DeviceExtras.peripheralType = intent.getIntExtra("peripheral_type", DeviceExtras.peripheralType);
                    foregroundHandler.sendEmptyMessage(11);
                    break;
                case 1000:
                    showTutorialWindow(new FloatingReturnTutorialWindow(this, layoutHandler));
                    break;
                case 1003:
                    showTutorialWindow(new ThreeFingerTutorialWindow(this, layoutHandler));
                    break;
                case 1004:
                    AppUtils.startKeyMapping();
                    break;
                default:
                    break;
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (eventReceiver != null) {
            unregisterReceiver(eventReceiver);
            eventReceiver = null;
        }
        floatingMenu.messageHandler.removeCallbacks(menuTick);
        removeOverlays();
        FloatingConfig.isFloatingServiceRunning = false;
        instance = null;
        super.onDestroy();
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * The panel that waits for a pad key gets the raw reports (null stops them).
     */
    public void setCallback(BleDataListener listener) {
        this.bleCallback = listener;
    }

    void onRawData(byte[] data) {
        if (bleCallback != null && data != null) {
            bleCallback.onBleData(data);
        }
    }

    /**
     * The active profile of the game in front: slot 0 of the list of the connected peripheral.
     */
    Profile activeProfile() {
        ProfileSet set = ProfileStore.getLocalProfile(FloatingConfig.currentMode);
        if (set == null) {
            return null;
        }
        ArrayList list = DeviceExtras.peripheralType == 0 ? set.portraitProfiles : set.landscapeProfiles;
        if (list.size() == 0) {
            return null;
        }
        return (Profile) list.get(0);
    }

    /**
     * After a profile was read or applied: sends it to the server and shows the icon and the
     * layout over the game. applied=false with no stored profile disables the mapping.
     */
    public void refreshFloating(boolean applied) {
        Profile profile = activeProfile();
        if (profile != null) {
            keymapSender.sendConfig(profile, true);
            mappingActive = true;
        } else if (!applied) {
            keymapSender.disable();
            mappingActive = false;
        }
        updateFloatingState();
        updateHandler.sendEmptyMessage(0);
    }

    /**
     * A tutorial window was confirmed: it goes away and the icon comes back.
     */
    public void refreshLayout() {
        hideTutorialWindow();
        updateFloatingState();
    }

    /**
     * Opens the tutorial that fits the phone (in the app).
     */
    public void openTutorialStep() {
        hideTutorialWindow();
        com.tormeren.android.tutorial.flymapping.TutorialLauncher.launchTutorial(this);
    }

    /**
     * The sgame training panel is closed: no more pad reports for it.
     */
    public void stopTrainingListener() {
        setCallback(null);
        AppUtils.endSgameTraining();
        if (gamepadPanel != null) {
            gamepadPanel.dismissPanel();
            gamepadPanel = null;
        }
    }

    /**
     * Menu and panel commands (cmdHandler): 0 icon pressed, 5 profile applied, 6/600 hero
     * config (sgame training), 14 show/hide the layout, 99 tap outside the menu, 100 strategy,
     * 101 editor or import panel closed, 300 edit the layout, 400 hide the menu, 700 import.
     * 600 from the hall carries the guide page's type (obj).
     */
    public void handleMessage(int what, Object obj) {
        switch (what) {
            case 0:
                floatingMenu.toggleMenu();
                floatingMenu.delayAutoHide();
                break;
            case 5:
                foregroundHandler.sendEmptyMessage(5);
                break;
            case 6:
                floatingMenu.hideIfEnabled();
                break;
            case 14:
                layoutVisible = !layoutVisible;
                if (menuView != null) {
                    if (layoutVisible) {
                        menuView.show();
                    } else {
                        menuView.hide();
                    }
                }
                updateMenuState();
                break;
            case 99:
            case 400:
                floatingMenu.hideIfEnabled();
                showHelperView();
                break;
            case 100: {
                floatingMenu.hideIfEnabled();
                String json = AppUtils.getCachedStrategy(FloatingConfig.currentMode);
                if (json == null) {
                    // no strategy fetched for this game yet
                    break;
                }
                if (strategyPopup != null) {
                    strategyPopup.hide();
                }
                strategyPopup = new StrategyPopup(this, json, popupHandler);
                strategyPopup.show();
                break;
            }
            case 101:
                showHelperView();
                foregroundHandler.sendEmptyMessage(0);
                break;
            case 300:
                floatingMenu.hideIfEnabled();
                pauseHelper();
                if (menuView == null) {
                    startMenuView();
                }
                menuView.startEdit();
                break;
            case 600:
                if (gamepadPanel == null) {
                    gamepadPanel = new GamepadPanel(this, trainingHandler);
                    gamepadPanel.createViews();
                }
                if (obj instanceof Integer) {
                    gamepadPanel.showSkillGuide((Integer) obj);
                }
                AppUtils.startSgameTraining();
                break;
            case 700:
                floatingMenu.hideIfEnabled();
                pauseHelper();
                if (peripheralWindow != null) {
                    peripheralWindow.dismiss();
                }
                peripheralWindow = new ConfigImportPanel(this, keyMapHandler);
                break;
            default:
                break;
        }
    }

    public void hideKeyMapWindow() {
        if (menuView != null) {
            menuView.endEdit();
        }
    }

    public void hidePeripheralWindow() {
        if (peripheralWindow != null) {
            peripheralWindow.dismiss();
            peripheralWindow = null;
        }
    }

    /**
     * "Back to the hall" from the menu, unless the layout is being edited.
     */
    public void launchMainIfIdle() {
        if (menuView != null && menuView.isEditing()) {
            return;
        }
        Intent intent = new Intent(this, ActivityMotionelf.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void showHelperView() {
        if (floatingIcon != null && mappingActive) {
            floatingIcon.showIcon();
        }
    }

    public void pauseHelper() {
        if (floatingIcon != null) {
            floatingIcon.hideIcon();
        }
    }

    public void startMenuView() {
        if (menuView == null) {
            menuView = new FloatingSettingPanel(this, applyHandler);
            if (!layoutVisible) {
                menuView.hide();
            }
        }
    }

    /**
     * The menu's show/hide button follows the layout.
     */
    public void updateMenuState() {
        if (floatingMenu.showHideConfigButton != null) {
            floatingMenu.showHideConfigButton.setSelected(!layoutVisible);
        }
    }

    /**
     * Icon and menu exist only while a mapped game is in front.
     */
    public void updateFloatingState() {
        boolean show = mappingActive && !currentPkg.equals("") && !currentPkg.equals(getPackageName());
        if (show) {
            if (floatingIcon == null) {
                floatingIcon = new FloatingIcon(this, cmdHandler);
                floatingIcon.createView();
            }
            if (floatingMenu.menuView == null) {
                floatingMenu.addMenu(cmdHandler);
                floatingMenu.hideMenu();
            }
            floatingIcon.showIcon();
            if (menuView != null && layoutVisible) {
                menuView.show();
            }
        } else {
            if (floatingIcon != null) {
                floatingIcon.hideIcon();
            }
            floatingMenu.hideIfEnabled();
            if (menuView != null && !menuView.isEditing()) {
                menuView.hide();
            }
        }
    }

    /**
     * With the driver (x9) in place: what 0 the same app again, 3 pad connected or gone, 5 the
     * profile was applied, 10/11 another app in front. The profile of the app is read again,
     * which ends in refreshFloating.
     */
    public void onForegroundChanged(int what, String pkg) {
        LogUtil.logDebug("onForegroundChanged " + what + " " + pkg);
        if (pkg == null || pkg.equals("") || pkg.equals(getPackageName())) {
            mappingActive = false;
            updateFloatingState();
            return;
        }
        helpShown = true;
        if (what >= 10) {
            fetchStrategy(pkg);
        }
        if (FloatingConfig.isTestMode()) {
            AppState.copyAssetConfig(AppState.testConfigName, testConfigHandler);
            return;
        }
        ProfileStore.loadByName(pkg, ProfileStore.localName(pkg), resultHandler);
    }

    /**
     * The strategy of a game that came to the front (get_game_strategy_data, data {"pkgname"}).
     */
    void fetchStrategy(String pkg) {
        JSONObject params = new JSONObject();
        try {
            params.put("pkgname", AppState.resolveWhitelistedPackage(pkg));
        } catch (Exception e) {
            return;
        }
        StrategyResponseListener listener = new StrategyResponseListener(this, pkg);
        requestQueue.add(new StringRequest(UrlConfig.STRATEGY_URL_PREFIX + URLEncoder.encode(params.toString()),
                listener, listener));
    }

    /**
     * Without the driver nothing can be mapped: the state is only recorded.
     */
    public void reportState(boolean active, String pkg, int what) {
        LogUtil.logDebug("reportState " + active + " " + pkg + " " + what);
        mappingActive = active;
        helpShown = false;
    }

    public void sendMessageText(String text) {
        if (messageToast != null) {
            // the toast window is added for a queue and removed when the queue is done
            if (messageToast.windowManager == null) {
                messageToast.show();
            }
            messageToast.enqueue(text);
        }
    }

    /**
     * The socket test dialog's 8 values ("socket0".."socket7") go to the server as one frame.
     */
    public void sendSocketTest(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            byte[] frame = new byte[8];
            for (int i = 0; i < 8; i++) {
                frame[i] = (byte) obj.optInt("socket" + i, 0);
            }
            if (com.android.motionelf.FloatingWindow.instance != null
                    && com.android.motionelf.FloatingWindow.instance.keyMapping != null) {
                com.android.motionelf.FloatingWindow.instance.keyMapping.put(frame);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSocketTest() {
        if (socketTestView == null) {
            socketTestView = new SocketTestView(this, socketHandler);
            socketTestView.createWindow();
        }
        socketTestView.show();
    }

    public void stopGameListener() {
        if (socketTestView != null) {
            socketTestView.destroyWindow();
            socketTestView = null;
        }
    }

    void openWebPage(String url) {
        if (webWindow == null) {
            webWindow = new WebFloatingWindow(this, popupHandler);
            webWindow.addToWindow();
        }
        webWindow.loadAndShow(url);
    }

    void closePopups() {
        if (strategyPopup != null) {
            strategyPopup.hide();
            strategyPopup = null;
        }
        if (webWindow != null) {
            webWindow.removeFromWindow();
            webWindow = null;
        }
    }

    void showTutorialWindow(Object window) {
        hideTutorialWindow();
        tutorialWindow = window;
        if (window instanceof FloatingReturnTutorialWindow) {
            ((FloatingReturnTutorialWindow) window).addToWindow();
        } else if (window instanceof ThreeFingerTutorialWindow) {
            ((ThreeFingerTutorialWindow) window).addToWindow();
        }
    }

    void hideTutorialWindow() {
        if (tutorialWindow instanceof FloatingReturnTutorialWindow) {
            ((FloatingReturnTutorialWindow) tutorialWindow).removeFromWindow();
        } else if (tutorialWindow instanceof ThreeFingerTutorialWindow) {
            ((ThreeFingerTutorialWindow) tutorialWindow).removeFromWindow();
        }
        tutorialWindow = null;
    }

    /**
     * close_floating: everything over the game goes away until the next app change.
     */
    void closeFloating() {
        floatingMenu.hideIfEnabled();
        pauseHelper();
        hidePeripheralWindow();
        hideKeyMapWindow();
        closePopups();
        if (menuView != null) {
            menuView.hide();
        }
    }

    void removeOverlays() {
        closePopups();
        hideTutorialWindow();
        hidePeripheralWindow();
        stopGameListener();
        if (gamepadPanel != null) {
            gamepadPanel.removeTrainingViews();
            stopTrainingListener();
        }
        if (menuView != null) {
            menuView.dismiss();
            menuView = null;
        }
        floatingMenu.removeMenu();
        if (floatingIcon != null) {
            floatingIcon.remove();
            floatingIcon = null;
        }
    }

    /**
     * Stops the mapping and the service (hall exit).
     */
    public void shutdownService() {
        if (keymapSender != null) {
            keymapSender.disable();
        }
        removeOverlays();
        stopSelf();
    }
}
