/*
 * Shows the state of a gamepad and of the key-mapping driver, and walks the user through
 * connecting and activating. It reads the static fields of DeviceExtras and compares them with a
 * snapshot taken in snapshotDriverState to decide which panel, button tag and tip to show. Tips
 * are not drawn directly: showTip stores the text and action, then posts tipHideTask on uiHandler.
 * Tutorial progress is kept through AppUtils.get/setDmTutorialStep, using the values 0, 1, 2 and
 * 200. onCreate must set instance before initBluetooth and must call initViews before anything
 * that touches views; finish unregisters the broadcast receiver and marks the activity destroyed.
 */
package com.mobile.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.motionelf.GamepadState;
import com.android.motionelf.ServerManager;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tormeren.helper.ApiUrls;
import com.common.helper.AppUtils;
import com.tormeren.helper.PermissionChecks;
import com.tormeren.android.tutorial.connect.Activity_Gamepad_Connect_1;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityAndroid8Tips_Huawei;
import com.game.motionelf.activity.manager.ActivityAndroid8Tips_Other;
import com.game.motionelf.activity.manager.ActivityMiGodMode;
import com.game.motionelf.activity.manager.ActivityMiSecuritySetting;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.cache.BehaviorTracker;
import com.game.motionelf.network.GameApi;
import com.game.motionelf.user.UserInfo;

import java.net.URLEncoder;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class mobile_activity_device_manager extends FragmentActivity {
    /**
     * Set in onCreate before initBluetooth runs, because initBluetooth calls getSystemService
     * through this field rather than through this.
     */
    public static mobile_activity_device_manager instance = null;
    private View tutorialLayout = null;
    private View gamepadTutorialStepLayout = null;
    private View keymappingTutorialStepLayout = null;
    private View testKeymappingTutorialLayout = null;
    private View gamepadTutorialLayout = null;
    private View keymappingTutorialLayout = null;
    private View keymappingTestTutorialLayout = null;
    Button keyTestTutorialButton = null;
    Button keymappingStartTutorialButton = null;
    Button keymappingTestTutorialButton = null;
    TextView gamepadState = null;
    TextView gamepadName = null;
    TextView gamepadVersion = null;
    TextView gamepadMode = null;
    TextView keymappingState = null;
    TextView keymappingVersion = null;
    TextView keymappingMode = null;
    TextView hallVersion = null;
    TextView macAddress = null;
    TextView sysVersion = null;
    TextView tipDeviceTitle = null;
    /**
     * Both switches are reloaded from AppUtils preferences in initViews. onActivityResult turns
     * them off and saves them when request codes 6 or 7 return result 10.
     */
    private boolean keymappingSwitchOn = true;
    private boolean gamepadSwitchOn = true;
    /**
     * Gates uploadDeviceInfo so the request is sent at most once per activity instance. The
     * initial value is replaced from preferences in initViews.
     */
    boolean pendingDeviceInfo = true;
    boolean x86Emulator = false;
    Button keymappingTestButton = null;
    Button keyTestButton = null;
    Button goPlayGamesButton = null;
    ImageView gamepadStateImage = null;
    ImageView keymappingStateImage = null;
    ImageView keymappingActivatingImage = null;
    View keymappingActivatingLayout = null;
    ImageView gamepadScanningImage = null;
    View gamepadScanningLayout = null;
    /**
     * Action string stored with the current tip. handleTipAction reads it: a value starting with
     * "action" names an in-app action, and a value starting with "http" is opened in the web view.
     */
    String pendingAction = "";
    /**
     * Text of the tip most recently queued. showTip ignores a tip equal to this, so callers that
     * want the same text queued again clear this field just before calling showTip.
     */
    String lastTip = "";
    TextView tipContents = null;
    View gamepadInfoLayout = null;
    View keymappingInfoLayout = null;
    /**
     * These six fields are a snapshot of DeviceExtras taken by snapshotDriverState.
     * hasDriverStateChanged compares the live values against them.
     */
    public int lastDriverVersion = 0;
    public int lastConnectionMode = -1;
    public int lastLinkState = -1;
    public boolean lastGamepadFlag = false;
    public boolean lastMappingFlag = false;
    public String lastDeviceName = "";
    /**
     * True only if, at snapshot time, driverType > 0, x9tyType == 0 and x9Type == 1.
     * showGamepadConnectedTip uses it to skip its tip when that state was already present at the
     * snapshot.
     */
    boolean gamepadReadyWithDriver = false;
    /**
     * Mirrors DeviceExtras.connectState at snapshot time. showGamepadConnected shows its tip only
     * when this is false.
     */
    private boolean mappingEnabledFlag = false;

    /**
     * Forces the next hasDriverStateChanged call to report a change. onResume sets it, and the
     * first check clears it.
     */
    private boolean stateDirty = true;

    public Handler refreshHandler = new ErrorDialogHandler(this);
    private Animation keymappingRotation = null;
    private Animation scanRotation = null;
    /**
     * Tip tasks and the follow-up runnables are posted on this handler. Message 0 is sent to it
     * from initViews, onResume and refreshAndSyncDriver.
     */
    public Handler uiHandler = new DeviceStatusHandler(this);

    /**
     * Copies the six live DeviceExtras values into the last* fields and derives the two flags.
     * Example: driverType 5, x9tyType 0, x9Type 1 gives gamepadReadyWithDriver true; with
     * driverType 0 it is false whatever the other two values are.
     */
    final void snapshotDriverState() {
        lastDriverVersion = DeviceExtras.driverType;
        lastConnectionMode = DeviceExtras.x9Type;
        lastLinkState = DeviceExtras.x9tyType;
        lastGamepadFlag = DeviceExtras.bondState;
        lastMappingFlag = DeviceExtras.connectState;
        lastDeviceName = DeviceExtras.gamepadVersion;
        if (DeviceExtras.driverType > 0) {
            if (DeviceExtras.x9tyType == 0 && DeviceExtras.x9Type == 1) {
                this.gamepadReadyWithDriver = true;
            } else {
                this.gamepadReadyWithDriver = false;
            }
        } else {
            this.gamepadReadyWithDriver = false;
        }
        if (DeviceExtras.connectState) {
            this.mappingEnabledFlag = true;
        } else {
            this.mappingEnabledFlag = false;
        }
    }

    // 与上次记录的驱动状态比较，有变化（或被标记为需要刷新）时返回 true
    final boolean hasDriverStateChanged() {
        boolean changed = false;
        // Any one of the six fields differing, or the dirty flag being set, counts as a change.
        // This method does not update the last* fields, so the same difference is reported on
        // every call until snapshotDriverState runs again.
        if (stateDirty || lastDriverVersion != DeviceExtras.driverType || lastConnectionMode != DeviceExtras.x9Type
                || lastLinkState != DeviceExtras.x9tyType || lastGamepadFlag != DeviceExtras.bondState
                || lastMappingFlag != DeviceExtras.connectState || !lastDeviceName.equals(DeviceExtras.gamepadVersion)) {
            stateDirty = false;
            changed = true;
        }
        return changed;
    }

    /**
     * One listener is shared by every button and by the tip text. The tag that the show* methods
     * set on keyTestButton and keymappingTestButton records which state each button is in.
     */
    public View.OnClickListener clickListener = new DeviceButtonClickListener(this);
    public boolean destroyed = false;
    boolean tutorialPending = false;
    /**
     * Set to null after it is unregistered, so a second unregister call does nothing.
     */
    private BroadcastReceiver gamepadEventReceiver = new DeviceEventReceiver(this);
    public BluetoothAdapter bluetoothAdapter = null;
    public boolean bluetoothSupported = true;
    boolean scanning = false;
    public boolean enableRequested = false;
    private boolean resumed = false;
    /**
     * Reset to true at the start of every onActivityResult. Request codes 300, 500 and 504 set it
     * to false so that the onResume which follows skips its refresh once, and that onResume then
     * sets it back to true.
     */
    private boolean resultPending = true;
    Button skipButton = null;
    public Handler mainHandler = new Handler();
    /**
     * Start value for the connect countdown driven by tickCountdown. cancelCountdown forces it to
     * 0.
     */
    private int countdownSeconds = 10;
    private Runnable countdownTask = new DeviceCheckRunnable(this);

    ScaleAnimation shrinkAnimation = null;
    ScaleAnimation growAnimation = null;
    RotateAnimation tiltInAnimation = null;
    RotateAnimation tiltOutAnimation = null;
    View tipsAnimLayout = null;
    Button monsterButton = null;
    ImageView monsterHandImage = null;
    /**
     * Gates the MIUI permission prompt in onResume.
     */
    boolean godModeChecked = true;
    int tipStep = 0;
    private Runnable tipHideTask = new DeviceBlinkRunnable(this);

    /**
     * Acts only when the launching intent carries the extra "action" equal to "active_driver"
     * while driverType is negative. In that case ActiveEngineRunnable is posted two seconds later.
     * A missing or empty extra is ignored.
     */
    private void checkActiveDriverIntent() {
        String stringExtra = getIntent().getStringExtra("action");
        if (stringExtra != null && !stringExtra.equals("")) {
            if (stringExtra.equals("active_driver") && DeviceExtras.driverType < 0) {
                new Handler().postDelayed(new ActiveEngineRunnable(this), 2000);
            }
        }
    }

    private void checkDelayedTip() {
        // Read once at creation. If BackgroundTable is showing at that moment, DeviceStartRunnable
        // runs one second later.
        final boolean blinking = BackgroundTable.isShowing;
        if (blinking) {
            new Handler().postDelayed(new DeviceStartRunnable(this), 1000);
        }
    }

    /**
     * Opens the low-driver dialog only when all of these hold: the activity is not finished,
     * AppState.maxRetryCount is 2, and driverType is above 0 but below 27024. Example: 27000 shows
     * the dialog; 27024 and 0 do not.
     */
    final void showDriverVersionLowDialog() {
        if (!destroyed) {
            if (AppState.maxRetryCount == 2) {
                if (DeviceExtras.driverType > 0) {
                    if (DeviceExtras.driverType < 27024) {
                        Intent driverLow = new Intent(this, mobile_activity_common_dialog.class);
                        driverLow.putExtra("title", getResources().getString(R.string.phone_driver_version_low_title));
                        driverLow.putExtra("desc", getResources().getString(R.string.phone_driver_version_low));
                        driverLow.putExtra("cancel", getResources().getString(R.string.str_button_yes));
                        startActivity(driverLow);
                        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    }
                }
            }
        }
    }

    /**
     * A "scan" extra equal to "true" posts DeviceManagerRunnable one second after creation. Any
     * other value, or no extra, does nothing.
     */
    private void checkScanIntent() {
        String stringExtra = getIntent().getStringExtra("scan");
        if (stringExtra != null) {
            if (stringExtra.equals("true")) {
                new Handler().postDelayed(new DeviceManagerRunnable(this), 1000);
            }
        }
    }

    /**
     * Stops the activating spinner and sets it to null so that showKeymappingActivating will build
     * a fresh one. The tag "active_keymapping" marks the button for activation. The flymapping
     * tutorial opens only while tutorialPending is set and the activity is resumed.
     */
    final void showKeymappingInactive() {
        if (keymappingRotation != null) {
            keymappingRotation.cancel();
            keymappingRotation = null;
        }
        keymappingActivatingLayout.setVisibility(View.GONE);
        keymappingStateImage.setBackgroundResource(R.drawable.dm_keymapping_not_active);
        keymappingTestButton.setText("");
        keymappingState.setText("");
        keymappingTestButton.setTag("active_keymapping");
        keymappingInfoLayout.setVisibility(View.GONE);
        if (tutorialPending && resumed) {
            openKeymappingTutorial();
        }
    }

    final void showKeymappingActivating() {
        // The rotation is created only when none is running, so repeated calls do not restart it.
        // It turns 360 degrees about the view centre once per second, with no end.
        if (keymappingRotation == null) {
            keymappingRotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            keymappingRotation.setDuration(1000);
            keymappingRotation.setRepeatCount(Animation.INFINITE);
            keymappingRotation.setFillAfter(false);
            keymappingActivatingImage.startAnimation(keymappingRotation);
        }

        keymappingActivatingLayout.setVisibility(View.VISIBLE);
        keymappingStateImage.setBackgroundResource(R.drawable.dm_keymapping_activating);
        keymappingState.setText("");
        keymappingTestButton.setText("");
        // The tag "keymapping_active" marks the button as being in the activating state.
        keymappingTestButton.setTag("keymapping_active");
        keymappingInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the active key-mapping panel. The version comes from AppUtils.formatVersion applied to
     * driverType. The mode reads "Root" only when rootState is 1.
     */
    final void showKeymappingTest() {
        if (keymappingRotation != null) {
            keymappingRotation.cancel();
            keymappingRotation = null;
        }

        keymappingActivatingLayout.setVisibility(View.GONE);
        keymappingStateImage.setBackgroundResource(R.drawable.dm_keymapping_active);
        keymappingState.setText("");
        keymappingTestButton.setText("");
        keymappingTestButton.setTag("keymapping_test");
        keymappingInfoLayout.setVisibility(View.VISIBLE);

        String version = AppUtils.formatVersion(DeviceExtras.driverType);
        keymappingVersion.setText(version);

        String root = "Root";
        if (DeviceExtras.rootState != 1) {
            root = "";
        }
        keymappingMode.setText(root);
    }

    /**
     * Acts only when driverType > 0, x9tyType == 0 and x9Type == 1, which are the same conditions
     * that make gamepadReadyWithDriver true. The tip is therefore queued only when this state was
     * not already present at the last snapshot.
     */
    final void showGamepadConnectedTip() {
        if (DeviceExtras.driverType > 0) {
            if (DeviceExtras.x9tyType == 0) {
                if (DeviceExtras.x9Type == 1) {
                    gamepadInfoLayout.setVisibility(View.GONE);
                    gamepadState.setText("");
                    gamepadName.setText("");
                    gamepadMode.setText("");
                    gamepadVersion.setText("");
                    keyTestButton.setText("");
                    keyTestButton.setTag("gamepad_test");
                    gamepadStateImage.setBackgroundResource(R.drawable.dm_gamepad_connected);
                    if (!gamepadReadyWithDriver) {
                        String content = "亲，手柄已连接，如果手柄卡顿或者丢键，可能是接收器信号不好，请给接收器加延长线。";
                        lastTip = "";
                        showTip(content, "");
                    }
                }
            }
        }
    }

    /**
     * Stops the scan spinner and shows the connected panel with the gamepad name. The tip is
     * queued only when mappingEnabledFlag is false, meaning the snapshot did not see a connection.
     * Its wording then depends on bondState.
     */
    final void showGamepadConnected() {
        String gamepadType = "";
        String versionText = "";

        hideScanningAnimation();
        gamepadState.setText("");
        gamepadName.setText(DeviceExtras.gamepadName);
        gamepadStateImage.setBackgroundResource(R.drawable.dm_gamepad_connected);
        gamepadInfoLayout.setVisibility(View.VISIBLE);
        String mode = "";
        if (DeviceExtras.bondState) {
            mode = "";
        }
        gamepadMode.setText(mode);
        if (!DeviceExtras.gamepadVersion.equals("")) {
            versionText = String.format("", DeviceExtras.gamepadVersion);
        }
        gamepadVersion.setText(versionText);
        keyTestButton.setTag("gamepad_test");
        keyTestButton.setText(gamepadType);
        if (!mappingEnabledFlag) {
            String content;
            if (DeviceExtras.bondState) {
                content = "亲，手柄已连接，下次重连只要单击手柄LOGO键就可以哦~";
                lastTip = "";
                showTip(content, "");
            } else {
                content = "亲，请尽可能在手机系统里连接手柄，如果手机系统扫描不到手柄，让我来帮你吧~";
                lastTip = "";
                showTip(content, "");
            }
        }
    }

    final void showGamepadDisconnected() {
        gamepadState.setText("");
        gamepadName.setText("");
        gamepadInfoLayout.setVisibility(View.GONE);
        gamepadStateImage.setBackgroundResource(R.drawable.dm_gamepad_disconnect);
        // The tag "gamepad_connect" marks the button as leading to the connect flow.
        keyTestButton.setTag("gamepad_connect");
        keyTestButton.setText("");
    }

    /**
     * Picks one of four server-supplied texts, each paired with its own action, from the
     * AppManager fields filled in by parseAndroidTips. With driverType > 0, "connected" means
     * connectState or the x9Type 1 / x9tyType 0 pair: connected uses tips_4 with tips_4_url, and
     * disconnected uses tips_3 with tips_3_url. With driverType <= 0 only connectState counts:
     * connected uses tips_2 with tips_2_url, and disconnected uses tips_1 with tips_1_url.
     */
    final void showAndroidTips() {
        if (DeviceExtras.driverType > 0) {
            if (DeviceExtras.connectState) {
                showTip(AppManager.getInstance().connectedActiveText,
                        AppManager.getInstance().lastMessage);
                return;
            } else if (DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0) {
                showTip(AppManager.getInstance().connectedActiveText,
                        AppManager.getInstance().lastMessage);
                return;
            }
        }
        if (DeviceExtras.driverType > 0) {
            if (!DeviceExtras.connectState) {
                if (DeviceExtras.x9Type != 1 || DeviceExtras.x9tyType != 0) {
                    showTip(AppManager.getInstance().disconnectActiveText,
                            AppManager.getInstance().lastTip);
                    return;
                }
            }
        }
        if (DeviceExtras.driverType <= 0) {
            if (DeviceExtras.connectState) {
                showTip(AppManager.getInstance().connectedInactiveText,
                        AppManager.getInstance().lastHint);
                return;
            }
        }
        if (DeviceExtras.driverType <= 0) {
            if (!DeviceExtras.connectState) {
                showTip(AppManager.getInstance().disconnectInactiveText,
                        AppManager.getInstance().lastStatus);
            }
        }
    }

    /**
     * The four branches cover every combination of connectState, driverType and the x9 pair, so
     * exactly one branch runs. Only the last one leaves the page.
     */
    final void startGamepadTest() {
        if (!DeviceExtras.connectState && DeviceExtras.driverType <= 0) { // 手柄未连接且未开启映射
            String content = "亲，请先连接手柄才能玩游戏哦~";
            lastTip = "";
            showTip(content, "");
        } else if (DeviceExtras.connectState && DeviceExtras.driverType <= 0) { // 手柄连接，但未开启映射
            String content = "亲，请先开启映射才能玩游戏哦~";
            if (DeviceExtras.bondState) {
                content = "亲，不开启映射，只可以玩原生支持手柄的游戏哦~";
            }
            lastTip = "";
            showTip(content, "");
        } else if (!DeviceExtras.connectState && (DeviceExtras.x9tyType != 0 || DeviceExtras.x9Type != 1) && DeviceExtras.driverType > 0) { // 手柄未连接
            String content = "亲，请先连接手柄才能玩游戏哦~";
            lastTip = "";
            showTip(content, "");
        } else if ((DeviceExtras.connectState || (DeviceExtras.x9tyType == 0 && DeviceExtras.x9Type == 1)) && DeviceExtras.driverType > 0) {
            // Message 0, carrying fragment 0, is delivered to ActivityMotionelf when an instance
            // exists. The page finishes either way.
            Bundle motionelfInit = new Bundle();
            motionelfInit.putInt("fragment", 0);
            Message initMsg = new Message();
            initMsg.what = 0;
            initMsg.obj = motionelfInit;
            if (ActivityMotionelf.getInstance() != null) {
                ActivityMotionelf.getInstance().resetFragmentId();
                ActivityMotionelf.getInstance().mainHandler.sendMessage(initMsg);
            }
            finish();
        }
    }

    /**
     * The result comes back as request code 300. onActivityResult maps result 1 to the connect
     * guide, 2 to the Bluetooth flow, and 3 or 4 to web pages.
     */
    private void startConnectionModeDialog() {
        startActivityForResult(new Intent(this, mobile_activity_dialog_connection_mode.class), 300);
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    final void showPairedTip() {
        String content = "亲，您的手柄已配对，您可以单击Logo键重连，或者取消配对重新连接。";
        lastTip = "";
        showTip(content, "");
    }

    /**
     * Reached from request 101 with result 1. It reports the event, broadcasts "reset_server" to
     * the floating service, calls ServerManager.prepare and then opens the developer settings.
     */
    private void resetKeymappingServer() {
        BehaviorTracker.getInstance().reportEvent("", "退出按键映射");
        Intent stopIntent = new Intent("tormeren_floating_service_event");
        stopIntent.putExtra("action", "reset_server");
        sendBroadcast(stopIntent);
        ServerManager.prepare();
        AppUtils.openDeveloperSettings(this);
    }

    private void registerGamepadReceiver() {
        IntentFilter filter = new IntentFilter("tormeren_gamepad_service_event");
        // Only senders holding ApplicationApp.GAMEPAD_EVENT_PERMISSION can deliver to this
        // receiver. finish unregisters it.
        registerReceiver(gamepadEventReceiver, filter, com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
    }

    /**
     * Text equal to the last queued tip is dropped. Otherwise the text and its action are stored,
     * any pending tipHideTask is removed, and the task is posted again 200 ms later. Several calls
     * within 200 ms leave a single post that sees the latest text.
     */
    private void showTip(String tip, String action) {
        if (!tip.equals(lastTip)) {
            pendingAction = action;
            lastTip = tip;
            uiHandler.removeCallbacks(tipHideTask);
            uiHandler.postDelayed(tipHideTask, 200);
        }
    }

    /**
     * Sets mode to 2 before reading the four texts and four URLs. Any failure leaves mode at 0 on
     * exit: a non-zero err, a different action, or a JSONException from a missing key, because
     * getJSONObject and getString throw rather than return null. A mode of 0 lets fetchAndroidTips
     * request the tips again later.
     */
    void parseAndroidTips(JSONObject response) {
        try {
            int err = response.getInt("err");
            if (err == 0) {
                String action = response.getString("action");
                if (action != null) {
                    if (action.equals("get_android_tips")) {
                        JSONObject tips = response.getJSONObject("tips");
                        AppManager.getInstance().mode = 2;
                        if (tips != null) {
                            String tips1 = tips.getString("tips_1");
                            String tips2 = tips.getString("tips_2");
                            String tips3 = tips.getString("tips_3");
                            String tips4 = tips.getString("tips_4");
                            AppManager.getInstance().disconnectInactiveText = tips1;
                            AppManager.getInstance().connectedInactiveText = tips2;
                            AppManager.getInstance().disconnectActiveText = tips3;
                            AppManager.getInstance().connectedActiveText = tips4;
                            String url1 = tips.getString("tips_1_url");
                            String url2 = tips.getString("tips_2_url");
                            String url3 = tips.getString("tips_3_url");
                            String url4 = tips.getString("tips_4_url");
                            AppManager.getInstance().lastStatus = url1;
                            AppManager.getInstance().lastHint = url2;
                            AppManager.getInstance().lastTip = url3;
                            AppManager.getInstance().lastMessage = url4;
                            return;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppManager.getInstance().mode = 0;
    }

    /**
     * Clears BackgroundTable.isLoading before opening the Huawei tips page.
     */
    final void openHuaweiTips() {
        BackgroundTable.isLoading = false;
        startActivity(new Intent(this, ActivityAndroid8Tips_Huawei.class));
    }

    /**
     * Type 1 is passed to the security settings page. Its result returns as request 101, where
     * result 1 resets the key-mapping server.
     */
    final void openMiSecuritySettings() {
        Intent securityIntent = new Intent(this, ActivityMiSecuritySetting.class);
        securityIntent.putExtra("type", 1);
        startActivityForResult(securityIntent, 101);
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    /**
     * Copies a value to the clipboard first, then shows the generic error dialog with the driver
     * activation error title and description.
     */
    final void showActiveDriverError() {
        AppUtils.copyToClipboard("", this);
        Intent activeError = new Intent(this, mobile_activity_common_dialog.class);
        activeError.putExtra("title", getResources().getString(R.string.str_active_driver_err_title));
        activeError.putExtra("desc", getResources().getString(R.string.str_active_driver_err_common_desc));
        activeError.putExtra("cancel", getResources().getString(R.string.str_button_yes));
        startActivity(activeError);
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    /**
     * Broadcasts a scan request with ble_extra 1 and starts the scan spinner.
     * enableBluetoothThenScan uses this path when the adapter is on or missing.
     */
    private void startBleScan() {
        sendBleScanEvent(1);
        showScanningAnimation();
    }

    /**
     * Must run after setContentView in initViews, because every view is looked up by id. All four
     * tutorial buttons share clickListener.
     */
    private void bindTutorialButtons() {
        tutorialLayout = findViewById(R.id.layout_tutorial);
        gamepadTutorialStepLayout = findViewById(R.id.layout_tutorial_gamepad);
        keymappingTutorialStepLayout = findViewById(R.id.layout_tutorial_keymapping);
        testKeymappingTutorialLayout = findViewById(R.id.layout_tutorial_test_keymapping);
        gamepadTutorialLayout = findViewById(R.id.layout_gamepad_t);
        keymappingTutorialLayout = findViewById(R.id.layout_keymapping_t);
        keymappingTestTutorialLayout = findViewById(R.id.layout_keymapping_test_t);
        keyTestTutorialButton = (Button) findViewById(R.id.btn_key_test_t);
        keymappingStartTutorialButton = (Button) findViewById(R.id.btn_keymapping_start_t);
        keymappingTestTutorialButton = (Button) findViewById(R.id.btn_keymapping_test_t);
        skipButton = (Button) findViewById(R.id.btn_skip_t);
        keyTestTutorialButton.setOnClickListener(clickListener);
        keymappingStartTutorialButton.setOnClickListener(clickListener);
        keymappingTestTutorialButton.setOnClickListener(clickListener);
        skipButton.setOnClickListener(clickListener);
    }

    /**
     * Shows the tutorial container with both the gamepad and the key-mapping step panels hidden.
     */
    private void showTutorialFirstStep() {
        tutorialLayout.setVisibility(View.VISIBLE);
        gamepadTutorialLayout.setVisibility(View.GONE);
        gamepadTutorialStepLayout.setVisibility(View.GONE);
        keymappingTutorialLayout.setVisibility(View.GONE);
        keymappingTutorialStepLayout.setVisibility(View.GONE);
    }

    private void clearStatusPanel() {
    }

    /**
     * Marks the tutorial finished (step 200) and then shows the tip that matches the current
     * driver and connection state.
     */
    final void refreshTipsAndState() {
        hideTutorialWithRequest();
        showAndroidTips();
    }

    /**
     * Runs only while resumed. RefreshRunnable is posted 200 ms later, and the connect page opens
     * at once, which advances the tutorial step from 0 to 1.
     */
    final void openGamepadConnectGuide() {
        if (resumed) {
            uiHandler.postDelayed(new RefreshRunnable(this), 200);
            openGamepadConnect(0);
        }
    }

    /**
     * Runs only while resumed. RetryRunnable is posted 200 ms later, and the flymapping tutorial
     * opens with the scale transition.
     */
    final void openFlymappingGuide() {
        if (resumed) {
            uiHandler.postDelayed(new RetryRunnable(this), 200);
            startActivity(new Intent(this, ActivityTutorialFlymapping.class));
            overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
        }
    }

    /**
     * Shows the gamepad step of the tutorial and hides the key-mapping step.
     */
    private void showGamepadTutorialStep() {
        tutorialLayout.setVisibility(View.VISIBLE);
        gamepadTutorialLayout.setVisibility(View.VISIBLE);
        gamepadTutorialStepLayout.setVisibility(View.VISIBLE);
        keymappingTutorialLayout.setVisibility(View.GONE);
        keymappingTutorialStepLayout.setVisibility(View.GONE);
        showTip("", "");
    }

    final void showKeymappingTutorialStep() {
        // Saves step 2 so that restoreStateOnResume returns to this step on a later resume.
        AppUtils.setDmTutorialStep(this, 2);
        tutorialLayout.setVisibility(View.VISIBLE);
        gamepadTutorialLayout.setVisibility(View.GONE);
        gamepadTutorialStepLayout.setVisibility(View.GONE);
        keymappingTutorialLayout.setVisibility(View.VISIBLE);
        keymappingTutorialStepLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The last step also hides the skip button, so it cannot be skipped.
     */
    final void showTestTutorialStep() {
        tutorialLayout.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.GONE);
        gamepadTutorialLayout.setVisibility(View.GONE);
        gamepadTutorialStepLayout.setVisibility(View.GONE);
        keymappingTutorialLayout.setVisibility(View.GONE);
        keymappingTutorialStepLayout.setVisibility(View.GONE);
        keymappingTestTutorialLayout.setVisibility(View.VISIBLE);
        testKeymappingTutorialLayout.setVisibility(View.VISIBLE);
    }

    private void hideTutorialWithRequest() {
        hideTutorialLayout();
        // Step 200 means the tutorial is finished. onResume treats any step of 200 or more as a
        // plain refresh.
        AppUtils.setDmTutorialStep(this, 200);
    }

    final void hideTutorialLayout() {
        tutorialLayout.setVisibility(View.GONE);
    }

    /**
     * Shown only while resumed. ResetRunnable follows three seconds later. lastTip is not cleared
     * here, so the same text is not queued twice in a row.
     */
    private void showConnectedTip() {
        if (resumed) {
            String message = "您的手柄已连接，下次连接只要单击Logo键即可重连。";
            showTip(message, "");
            uiHandler.postDelayed(new ResetRunnable(this), 3000);
        }
    }

    /**
     * Clears lastTip so the help text is queued even if it was the last tip. ReadyRunnable follows
     * three seconds later.
     */
    private void showConnectingHelpTip() {
        if (resumed) {
            String message = "您在连接中遇到什么问题，请点击查看帮助。";
            lastTip = "";
            showTip(message, "");
            uiHandler.postDelayed(new ReadyRunnable(this), 3000);
        }
    }

    /**
     * Same pattern as the other hint tips: the tip is queued only while resumed, and
     * DeviceRefreshRunnable follows three seconds later.
     */
    private void showPairedHintTip() {
        if (resumed) {
            String message = "您的手柄已配对\n您可以单击Logo键重连或者取消配对重新连接。";
            lastTip = "";
            showTip(message, "");
            uiHandler.postDelayed(new DeviceRefreshRunnable(this), 3000);
        }
    }

    /**
     * Each call with a positive count decrements it and posts countdownTask one second later. A
     * call that finds 0 shows the failure tip instead. Example: starting from 10, ten calls post
     * the task and the eleventh shows the tip.
     */
    final void tickCountdown() {
        if (countdownSeconds > 0) {
            countdownSeconds--;
            mainHandler.postDelayed(countdownTask, 1000);
        } else {
            showFailureTip();
        }
    }

    /**
     * Forcing the count to 0 means any later tickCountdown call goes straight to the failure tip.
     */
    private void cancelCountdown() {
        countdownSeconds = 0;
        mainHandler.removeCallbacks(countdownTask);
    }

    /**
     * Neither connected nor bonded gives the help tip. Bonded but not connected gives the paired
     * hint, and only while driverType is negative. Connected with x9etcmType 0 gives the connected
     * tip. Every other case shows nothing.
     */
    final void showFailureTip() {
        if (!(DeviceExtras.connectState || DeviceExtras.bondState)) {
            showConnectingHelpTip();
        } else if (!DeviceExtras.connectState && DeviceExtras.bondState) {
            if (DeviceExtras.driverType < 0) {
                showPairedHintTip();
            }
        } else if (DeviceExtras.connectState) {
            if (DeviceExtras.x9etcmType == 0) {
                showConnectedTip();
                return;
            }
        }
    }

    /**
     * Returns true in two cases: bonded but not connected, or connected with x9etcmType not 0.
     * Example: connected with x9etcmType 0 returns false, and neither connected nor bonded returns
     * false.
     */
    final boolean shouldShowTip() {
        boolean shouldShow = false;
        if (DeviceExtras.connectState || DeviceExtras.bondState) {
            if (!DeviceExtras.connectState && DeviceExtras.bondState) {
                shouldShow = true;
            } else if (!DeviceExtras.connectState || DeviceExtras.x9etcmType != 0) {
                shouldShow = true;
            }
        }
        return shouldShow;
    }

    /**
     * onResume calls this only for tutorial steps 1 to 199. A positive driverType ends the
     * tutorial, a zero driverType shows the first step, and a negative one continues from the
     * saved step.
     */
    final void restoreStateOnResume() {
        int tutorialStep;

        if (AppUtils.getDmTutorialStep(this) == 200) {
            cancelCountdown();
        } else if (DeviceExtras.driverType > 0) {
            cancelCountdown();
            hideTutorialWithRequest();
            showAndroidTips();
        } else if (DeviceExtras.driverType == 0) {
            showTutorialFirstStep();
        } else {
            clearStatusPanel();
            tutorialStep = AppUtils.getDmTutorialStep(this);
            // Step 0 picks a tip using the same connection cases as showFailureTip, except that
            // the not-connected, not-bonded case shows the gamepad tutorial step.
            if (tutorialStep == 0) {
                hideTutorialLayout();
                if (!(DeviceExtras.connectState || DeviceExtras.bondState)) {
                    showGamepadTutorialStep();
                } else if (!DeviceExtras.connectState && DeviceExtras.bondState) {
                    if (DeviceExtras.driverType < 0) {
                        showPairedHintTip();
                    }
                } else if (DeviceExtras.connectState) {
                    if (DeviceExtras.x9etcmType == 0) {
                        showConnectedTip();
                    }
                }
            } else if (tutorialStep == 1) {
                hideTutorialLayout();
                // Step 1 resumes the countdown that began when the connect page was opened.
                tickCountdown();
            } else if (tutorialStep == 2) {
                hideTutorialLayout();
                // Step 2 shows the key-mapping step only while the driver is still inactive.
                if (DeviceExtras.driverType < 0) {
                    showKeymappingTutorialStep();
                }
            }
        }
    }

    private void fetchAndroidTips() {
        // Mode 0 means no tips are loaded or pending. Setting it to 1 before sending stops repeat
        // requests while one is in flight. parseAndroidTips later sets it to 2 on success or back
        // to 0 on failure.
        if (AppManager.getInstance().mode == 0) {
            AppManager.getInstance().mode = 1;
            JSONObject deviceInfo = new JSONObject();
            try {
                deviceInfo.put("manufacture", Build.MANUFACTURER);
                deviceInfo.put("model", Build.MODEL);
            } catch (JSONException e) {
                Log.e("VolleyCore.getAllGame", e.toString());
            }
            // Manufacturer and model are sent as URL-encoded JSON appended to the tips URL, in a
            // GET request through a new Volley queue.
            String tipsUrl = ApiUrls.getTipsUrl() + URLEncoder.encode(deviceInfo.toString());
            Log.e("", "gamepadco tips url=" + tipsUrl);
            Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET,
                    tipsUrl, (JSONObject) null,
                    new DeviceJsonListener(this), new DeviceErrorListener(this)));
        }
    }

    private void initTipViews() {
        tipContents = (TextView) findViewById(R.id.txt_tip_contents);
        tipsAnimLayout = findViewById(R.id.layout_tips_anim);
        monsterButton = (Button) findViewById(R.id.btn_monster);
        monsterHandImage = (ImageView) findViewById(R.id.img_monster_hand);
        // The tip area starts invisible. The animations below are built once here and reused.
        tipsAnimLayout.setVisibility(View.INVISIBLE);
        monsterButton.setOnClickListener(clickListener);
        tipContents.setOnClickListener(clickListener);

        // Tilts 30 degrees about the view centre in 250 ms. fillAfter keeps the end angle.
        // tiltOutAnimation reverses it.
        tiltInAnimation = new RotateAnimation(0, 30,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        tiltInAnimation.setDuration(250);
        tiltInAnimation.setFillAfter(true);
        tiltInAnimation.setAnimationListener(new ReplayAnimationListener(this));

        tiltOutAnimation = new RotateAnimation(30, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        tiltOutAnimation.setDuration(250);
        tiltOutAnimation.setFillAfter(true);
        tiltOutAnimation.setAnimationListener(new LimitedBlinkAnimationListener(this));

        // Shrinks to nothing over 200 ms about a pivot at 95% of the width and height.
        // growAnimation expands from the same pivot over 500 ms.
        shrinkAnimation = new ScaleAnimation(
                1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.95f);
        shrinkAnimation.setDuration(200);
        shrinkAnimation.setFillAfter(true);
        shrinkAnimation.setAnimationListener(new TextAnimationListener(this));

        growAnimation = new ScaleAnimation(
                0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.95f);
        growAnimation.setDuration(500);
        growAnimation.setFillAfter(true);
    }

    /**
     * Sends message 5, with type 2 and maintype 1, to ActivityMotionelf if it exists. The page
     * finishes either way.
     */
    public void openMotionelfPage() {
        Bundle initBundle = new Bundle();
        initBundle.putInt("type", 2);
        initBundle.putInt("maintype", 1);
        Message initMsg = new Message();
        initMsg.what = 5;
        initMsg.obj = initBundle;
        if (ActivityMotionelf.getInstance() != null) {
            ActivityMotionelf.getInstance().mainHandler.sendMessage(initMsg);
        }
        finish();
    }

    public void openActivatedVideo() {
        // Opens the activated-video page in the web view with orientation 0. Request codes 302 and
        // 504 open it on result 1.
        Intent intent = new Intent(this, ActivityX5WebView.class);
        String url = "http://www.gamepadco.example/video/android/activated/";
        intent.putExtra("path", url);
        intent.putExtra("orientation", 0);
        startActivity(intent);
    }

    public void openWebHelpPage() {
        Intent intent = new Intent(this, ActivityX5WebView.class);
        String url = "";
        intent.putExtra("path", url);
        intent.putExtra("orientation", 0);
        startActivity(intent);
    }

    public void openWebPageB() {
        Intent intent = new Intent(this, ActivityX5WebView.class);
        String url = "";
        intent.putExtra("path", url);
        intent.putExtra("orientation", 0);
        startActivity(intent);
    }

    public void openWebPageC() {
        Intent intent = new Intent(this, ActivityX5WebView.class);
        String url = "";
        intent.putExtra("path", url);
        intent.putExtra("orientation", 0);
        startActivity(intent);
    }

    /**
     * A pendingAction such as "action:sys_setting" has its first seven characters removed, leaving
     * "sys_setting", which opens the system Bluetooth settings. A value starting with "http" opens
     * in the web view without an orientation extra. Any other value is ignored.
     */
    public void handleTipAction() {
        if (pendingAction != null) {
            if (!pendingAction.equals("")) {
                if (pendingAction.startsWith("action")) {
                    String action = pendingAction.substring(7);
                    if (action.equals("sys_setting")) {
                        startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    }
                } else if (pendingAction.startsWith("http")) {
                    Intent intent = new Intent(this, ActivityX5WebView.class);
                    intent.putExtra("path", pendingAction);
                    startActivity(intent);
                }
                return;
            }
        }
    }

    public void openWebPageD() {
        Intent intent = new Intent(this, ActivityX5WebView.class);
        String url = "";
        intent.putExtra("path", url);
        intent.putExtra("orientation", 0);
        startActivity(intent);
    }

    public void openWebPageE() {
        Intent intent = new Intent(this, ActivityX5WebView.class);
        String url = "";
        intent.putExtra("path", url);
        intent.putExtra("orientation", 0);
        startActivity(intent);
    }

    public void uploadDeviceInfo() {
        // Sent once, and only after the driver is active. The flag is cleared before the request,
        // so it is not sent again even if the request fails.
        if (pendingDeviceInfo) {
            if (DeviceExtras.driverType > 0) {
                pendingDeviceInfo = false;
                GameApi.getInstance().getFirstStartTip(
                        UserInfo.getInstance().getType(),
                        Build.MANUFACTURER,
                        Build.MODEL, refreshHandler);
            }
        }
    }

    /**
     * Broadcasts to the floating service. startBleScan and startBluetoothFlow pass ble_extra 1.
     */
    public void sendBleScanEvent(int extra) {
        Intent event = new Intent("tormeren_floating_service_event");
        event.putExtra("action", "ble_scan_event");
        event.putExtra("ble_extra", extra);
        sendBroadcast(event);
    }

    public void initViews() {
        // Preferences are read before the layout is set. The view lookups must follow
        // setContentView.
        keymappingSwitchOn = AppUtils.getTipShellBleRemote(this);
        gamepadSwitchOn = AppUtils.getTipShellRestart(this);
        pendingDeviceInfo = AppUtils.getTipSpecialType(this);

        setContentView(R.layout.mobile_layout_activity_device_manager_new);
        findViewById(R.id.layout_back).setOnClickListener(new CloseClickListener(this));
        gamepadState = (TextView) findViewById(R.id.tv_gamepad_state);
        gamepadName = (TextView) findViewById(R.id.tv_gamepad_name);
        gamepadVersion = (TextView) findViewById(R.id.tv_gamepad_version);
        gamepadMode = (TextView) findViewById(R.id.tv_gamepad_mode);
        keymappingState = (TextView) findViewById(R.id.tv_keymapping_state);
        keymappingVersion = (TextView) findViewById(R.id.tv_keymapping_version);
        keymappingMode = (TextView) findViewById(R.id.tv_keymapping_mode);
        gamepadInfoLayout = findViewById(R.id.layout_gamepad_info);
        keymappingInfoLayout = findViewById(R.id.layout_keymapping_info);
        hallVersion = (TextView) findViewById(R.id.tv_hall_version);
        macAddress = (TextView) findViewById(R.id.tv_mac_address);
        sysVersion = (TextView) findViewById(R.id.tv_sys_version);
        tipDeviceTitle = (TextView) findViewById(R.id.txt_tip_device_title);
        keyTestButton = (Button) findViewById(R.id.btn_key_test);
        keymappingTestButton = (Button) findViewById(R.id.btn_keymapping_test);
        goPlayGamesButton = (Button) findViewById(R.id.btn_go_play_games);
        gamepadStateImage = (ImageView) findViewById(R.id.img_gamepad_state);
        keymappingStateImage = (ImageView) findViewById(R.id.img_keymapping_state);
        keymappingActivatingImage = (ImageView) findViewById(R.id.img_keymapping_activating);
        keymappingActivatingLayout = findViewById(R.id.layout_keymapping_activating);
        gamepadScanningImage = (ImageView) findViewById(R.id.img_gamepad_scanning);
        gamepadScanningLayout = findViewById(R.id.layout_gamepad_scanning);

        initTipViews();
        keymappingTestButton.setOnClickListener(clickListener);
        keyTestButton.setOnClickListener(clickListener);
        goPlayGamesButton.setOnClickListener(clickListener);

        String systemVersions = AppUtils.getSystemVersion();
        String hallVersions = com.tormeren.broadcast.AppUtils.getAppVersion();
        String macContent = AppUtils.getDeviceUniqueId(this, DeviceExtras.deviceMac);

        String hallText = String.format("", "" + hallVersions);
        hallVersion.setText(hallText);
        String deviceTitle = String.format("", Build.MODEL);
        tipDeviceTitle.setText(deviceTitle);
        String sysText = String.format("", systemVersions);
        sysVersion.setText(sysText);
        macContent = String.format("", macContent);
        macAddress.setText(macContent);
        bindTutorialButtons();
        // Message 0 asks uiHandler for a first refresh, and StartRunnable follows one second
        // later. Neither waits for the receiver, which onCreate registers after this method
        // returns.
        uiHandler.sendEmptyMessage(0);
        scheduleStateRefresh();
        if (DeviceExtras.driverType > 0) {
            checkMappingLoaded();
        }
    }

    /**
     * Stops the scan spinner, then runs StepRunnable with the given extra 500 ms later.
     */
    public void retryAfterDelay(int extra) {
        hideScanningAnimation();
        uiHandler.postDelayed(new StepRunnable(this, extra), 500);
    }

    public void scheduleStateRefresh() {
        uiHandler.postDelayed(new StartRunnable(this), 1000);
    }

    /**
     * Only a step of 0 advances to 1. A tutorial already at step 2 or 200 keeps its step.
     */
    public void openGamepadConnect(int extra) {
        Intent intent = new Intent(this, Activity_Gamepad_Connect_1.class);
        startActivity(intent);
        if (AppUtils.getDmTutorialStep(this) == 0) {
            AppUtils.setDmTutorialStep(this, 1);
        }
    }

    public void openKeymappingTutorial() {
        Intent intent = new Intent(this, ActivityTutorialFlymapping.class);
        startActivity(intent);
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    /**
     * The spinner is created only if none is running, turning once per second with no end. The
     * state image switches to the connecting drawable on every call.
     */
    public void showScanningAnimation() {
        if (scanRotation == null) {
            scanRotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scanRotation.setDuration(1000);
            scanRotation.setRepeatCount(Animation.INFINITE);
            scanRotation.setFillAfter(false);
            gamepadScanningImage.startAnimation(scanRotation);
        }
        gamepadStateImage.setBackgroundResource(R.drawable.dm_gamepad_connecting);
        gamepadScanningLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Cancelling the animation and setting it to null lets showScanningAnimation start a fresh one
     * next time.
     */
    public void hideScanningAnimation() {
        if (scanRotation != null) {
            scanRotation.cancel();
            scanRotation = null;
        }
        gamepadScanningLayout.setVisibility(View.GONE);
    }

    /**
     * finish can run more than once, for example from startGamepadTest and from request 200. The
     * null check in unregisterGamepadReceiver makes the repeat harmless. destroyed stops
     * showDriverVersionLowDialog from opening dialogs afterwards.
     */
    @Override
    public void finish() {
        super.finish();
        unregisterGamepadReceiver();
        destroyed = true;
    }

    /**
     * Queued only when the driver is active and its type differs from the snapshot, so the tip
     * marks a change since snapshotDriverState ran. A rootState of 1 chooses the shorter text.
     */
    public void showMappingEnabledTip() {
        if (DeviceExtras.driverType > 0) {
            if (DeviceExtras.driverType != lastDriverVersion) {
                String content;
                if (DeviceExtras.rootState == 1) {
                    content = "亲，映射已开启。";
                    lastTip = "";
                    showTip(content, "");
                } else {
                    content = "亲，映射已开启，重启手机需要重新激活映射哦~";
                    lastTip = "";
                    showTip(content, "");
                }
            }
        }
    }

    public void showBluetoothOnlyTip() {
        String content = "亲，仅支持蓝牙模式下的手柄测试，其他模式可以到隔壁单元进行映射测试。";
        lastTip = "";
        showTip(content, "");
    }

    public void showConnectFirstTip() {
        String content = "亲，需要先连接手柄，才能进行映射测试";
        lastTip = "";
        showTip(content, "");
    }

    public void checkMappingLoaded() {
        boolean bleConnected = DeviceExtras.connectState;

    }

    /**
     * Returns as request 200. Result 1 closes this page.
     */
    public void openGamepadTestMapping() {
        Intent intent = new Intent(this, mobile_activity_gamepad_test_mapping.class);
        startActivityForResult(intent, 200);
    }

    /**
     * Asks uiHandler for a refresh, then starts key mapping through the broadcast AppUtils.
     */
    public void refreshAndSyncDriver() {
        uiHandler.sendEmptyMessage(0);
        com.tormeren.broadcast.AppUtils.startKeyMapping();
    }

    /**
     * Neither connected nor bonded opens the connection-mode dialog. Bonded but not connected
     * shows the paired tip. A connected gamepad leads to no action.
     */
    public void onConnectClick() {
        if (DeviceExtras.connectState || DeviceExtras.bondState) {
            if (!DeviceExtras.connectState && DeviceExtras.bondState) {
                if (DeviceExtras.driverType > 0) {
                    checkMappingLoaded();
                }
                showPairedTip();
            }
        } else {
            startConnectionModeDialog();
        }
    }

    public void openGamepadKeyTest() {
        Intent intent = new Intent(this, mobile_activity_gamepad_test_key.class);
        startActivity(intent);
    }

    public void unregisterGamepadReceiver() {
        if (gamepadEventReceiver != null) {
            unregisterReceiver(gamepadEventReceiver);
            gamepadEventReceiver = null;
        }
    }

    /**
     * Only RESULT_OK is handled, and request codes 1 and 2 are ignored. Results 1 for codes 3 and
     * 100 open Bluetooth settings; code 4 continues to the scan; code 5 cancels the scan; result
     * 10 for codes 6 and 7 saves a switch as off; code 8 stops the mapping service; code 102
     * clears the bonded-tips flag on result 10 or 20.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int result = 0;
        resultPending = true;
        if (resultCode == RESULT_OK) {
            if (requestCode != 1) {
                if (requestCode != 2) {
                    if (requestCode == 3) {
                        result = data.getIntExtra("result", 0);
                        if (result != 0 && result == 1) {
                            startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                        }
                    } else if (requestCode == 4) {
                        result = data.getIntExtra("result", 0);
                        if (result != 0 && result == 1) {
                            enableBluetoothThenScan();
                        }
                    } else if (requestCode == 5) {
                        result = data.getIntExtra("result", 0);
                        if (result != 0 && result == 1) {
                            cancelBleScanEvent();
                        }
                    } else if (requestCode == 6) {
                        result = data.getIntExtra("result", 0);
                        if (result != 0 && result != 1 && result == 10) {
                            keymappingSwitchOn = false;
                            AppUtils.setTipShellBleRemote(this, keymappingSwitchOn);
                        }
                    } else if (requestCode == 7) {
                        result = data.getIntExtra("result", 0);
                        if (result != 0 && result != 1 && result == 10) {
                            gamepadSwitchOn = false;
                            AppUtils.setTipShellRestart(this, gamepadSwitchOn);
                        }
                    } else if (requestCode == 8) {
                        result = data.getIntExtra("result", 0);
                        if (result != 0 && result == 1) {
                            AppUtils.stopKeyMappingService("");
                        }
                    } else if (requestCode == 100) {
                        result = data.getIntExtra("result", 0);
                        if (result != 0 && result == 1) {
                            startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                        }
                    } else if (requestCode == 101) {
                        result = data.getIntExtra("result", 0);
                        if (result == 1) {
                            resetKeymappingServer();
                        }
                    } else if (requestCode == 102) {
                        result = data.getIntExtra("result", 0);
                        if (result == 10) {
                            AppUtils.setTipsBonded(this, false);
                        } else if (result == 20) {
                            AppUtils.setTipsBonded(this, false);
                        }
                    } else if (requestCode == 200) {
                        result = data.getIntExtra("result", 0);
                        if (result == 1) {
                            finish();
                        }
                    } else if (requestCode == 300) {
                        resultPending = false;
                        result = data.getIntExtra("result", 0);
                        if (result == 1) {
                            openGamepadConnect(1);
                        } else if (result == 2) {
                            startBluetoothFlow();
                        } else if (result == 3) {
                            openWebPageD();
                        } else if (result == 4) {
                            openWebPageE();
                        }
                    } else if (requestCode == 302) {
                        result = data.getIntExtra("result", 0);
                        hideTutorialWithRequest();
                        if (result == 1) {
                            openActivatedVideo();
                        } else if (result == 2) {
                            openWebHelpPage();
                        } else if (result == 3) {
                            openWebPageB();
                        } else if (result == 4) {
                            openWebPageC();
                        }
                    } else if (requestCode == 401) {
                        result = data.getIntExtra("result", 0);
                        if (result == 1) {
                            openMotionelfPage();
                        }
                    } else if (requestCode == 500) {
                        // A RESULT_OK from the enable request means Bluetooth is now on, so
                        // startBluetoothFlow runs again and this time reaches the bonded-device
                        // check.
                        resultPending = false;
                        startBluetoothFlow();
                    } else if (requestCode == 504) {
                        resultPending = false;
                        result = data.getIntExtra("result", 0);
                        hideTutorialWithRequest();
                        if (result == 1) {
                            openActivatedVideo();
                        } else if (result == 2) {
                            openWebHelpPage();
                        } else if (result == 3) {
                            openWebPageB();
                        } else if (result == 4) {
                            openWebPageC();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Set only on the first creation in the process, while the value is still 0.
        if (AppState.lastSyncTime == 0) {
            AppState.lastSyncTime = System.currentTimeMillis();
        }
        // The snapshot is taken before the views are built, so the first hasDriverStateChanged
        // call compares against the state at creation.
        x86Emulator = GamepadState.isX86Emulator();
        snapshotDriverState();
        initBluetooth();
        initViews();
        registerGamepadReceiver();
        checkScanIntent();
        checkDelayedTip();
        checkActiveDriverIntent();
        fetchAndroidTips();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        int tutorialstep;

        super.onResume();
        resumed = true;
        // A step of 0 or at least 200 means no tutorial is in progress: the next check is forced
        // to report a change and a refresh is requested. Steps 1 to 199 resume the tutorial
        // instead.
        if (resultPending) {
            tutorialstep = AppUtils.getDmTutorialStep(this);
            if (tutorialstep <= 0 || tutorialstep >= 200) {
                stateDirty = true;
                uiHandler.sendEmptyMessage(0);
            } else {
                restoreStateOnResume();
            }
        } else {
            resultPending = true;
        }
        if (AppUtils.enabled) {
            if (godModeChecked) {
                if (DeviceChecks.isMiuiDevice()) {
                    if (!PermissionChecks.hasPermission()) {
                        // On API 23 and above the MIUI permission page opens on every resume while
                        // the permission is missing. Below 23 it opens only once, tracked by the
                        // "showed" preference.
                        if (Build.VERSION.SDK_INT >= 23) {
                            LogUtil.logDebug("ActivityMiGodMode>6:" + PermissionChecks.hasPermission());
                            startActivity(new Intent(this, ActivityMiGodMode.class));
                            overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                        } else {
                            SharedPreferences spf = getSharedPreferences("", MODE_PRIVATE);
                            if (!spf.getBoolean("showed", false)) {
                                LogUtil.logDebug("ActivityMiGodMode<6:" + PermissionChecks.hasPermission());
                                startActivity(new Intent(this, ActivityMiGodMode.class));
                                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                                spf.edit().putBoolean("showed", true).commit();
                            }
                        }
                    }
                }
            }
        }
        // With the driver active on the ROMs that DeviceChecks matches, running API 26 or above, a
        // one-time tips page is shown. The "showed" key in the AndroidOther8 preferences records
        // that it has been shown.
        if (DeviceExtras.driverType > 0 && (DeviceChecks.isOtherRom() || DeviceChecks.isCustomRom())) {
            if (Build.VERSION.SDK_INT >= 26) {
                SharedPreferences hintedSpf = getSharedPreferences("AndroidOther8", MODE_PRIVATE);
                if (!hintedSpf.getBoolean("showed", false)) {
                    startActivity(new Intent(this, ActivityAndroid8Tips_Other.class));
                    overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
                    hintedSpf.edit().putBoolean("showed", true).commit();
                }
            }
        }
    }

    public void refreshOnUiThread() {
        // Runs PollRunnable on the main thread, so it can be called from any thread.
        runOnUiThread(new PollRunnable(this));
    }

    /**
     * API 17 and below use the default adapter. API 18 and above ask the BluetoothManager service.
     * A missing manager or adapter, or any exception, leaves bluetoothSupported false.
     */
    public void initBluetooth() {
        try {
            if (Build.VERSION.SDK_INT <= 17) {
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            } else if (Build.VERSION.SDK_INT >= 18) {
                BluetoothManager mBluetoothManager = (BluetoothManager) instance.getSystemService("bluetooth");
                if (mBluetoothManager == null) {
                    Log.e("initBluetooth", "Ble not support!");
                    bluetoothSupported = false;
                    return;
                }
                bluetoothAdapter = mBluetoothManager.getAdapter();
            }
            if (bluetoothAdapter == null) {
                Log.e("initBluetooth", "Ble not support!");
                bluetoothSupported = false;
            }
        } catch (Exception e) {
            bluetoothSupported = false;
        }
    }

    /**
     * Below API 18 a not-supported dialog is shown (request 5), and on API 18 a not-stable dialog
     * (request 4). From API 19, a switched-off adapter triggers an enable request that returns as
     * request 500. An adapter that is on or missing leads to the bonded-device check.
     */
    public void startBluetoothFlow() {
        if (Build.VERSION.SDK_INT < 18) {
            showBleNotSupportDialog();
        } else if (Build.VERSION.SDK_INT < 19) {
            showBleNonStableDialog();
        } else if (bluetoothAdapter == null || bluetoothAdapter.isEnabled()) {
            // A bonded gamepad skips scanning: SyncRunnable runs one second later. Otherwise a
            // scan is broadcast, the spinner starts and the pairing instructions are queued.
            if (hasBondedGamepad()) {
                uiHandler.postDelayed(new SyncRunnable(this), 1000);
            } else {
                scanning = true;
                sendBleScanEvent(1);
                showScanningAnimation();
                String content = "亲，正在扫描蓝牙手柄，请在待机模式下，长按GamepadCo手柄LOGO键让指示灯快闪，进入配对模式。";
                lastTip = "";
                showTip(content, "");
            }
        } else {
            startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 500);
            enableRequested = true;
        }
    }

    /**
     * Returns true at the first bonded device whose name passes GamepadState's name check. With no
     * adapter, no bonded devices or no match, it returns false.
     */
    public boolean hasBondedGamepad() {
        boolean result = false;
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> gamepads = bluetoothAdapter.getBondedDevices();
            if (gamepads != null && gamepads.size() > 0) {
                for (BluetoothDevice device : gamepads) {
                    if (device != null) {
                        if (GamepadState.isFeizhiDevice(device.getName())) {
                            return true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns as request 5, where result 1 broadcasts a scan cancel.
     */
    public void showBleNotSupportDialog() {
        Intent notSupport = new Intent(this, mobile_activity_dialog.class);
        notSupport.putExtra("title", getResources().getString(R.string.str_ble_txt_not_support));
        notSupport.putExtra("cancel", getResources().getString(R.string.str_button_yes));
        startActivityForResult(notSupport, 5);
    }

    /**
     * Returns as request 4, where result 1 (continue) goes on to enableBluetoothThenScan.
     */
    public void showBleNonStableDialog() {
        Intent nonStable = new Intent(this, mobile_activity_dialog.class);
        nonStable.putExtra("title", getResources().getString(R.string.str_ble_txt_non_stable));
        nonStable.putExtra("confirm", getResources().getString(R.string.str_button_continue));
        nonStable.putExtra("cancel", getResources().getString(R.string.str_button_no));
        startActivityForResult(nonStable, 4);
    }

    /**
     * If the adapter is off, the enable result comes back as request 500, which then calls
     * startBluetoothFlow rather than scanning directly.
     */
    public void enableBluetoothThenScan() {
        if (bluetoothAdapter == null || bluetoothAdapter.isEnabled()) {
            startBleScan();
        } else {
            startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 500);
            enableRequested = true;
        }
    }

    /**
     * Broadcasts the scan cancel to the floating service. It is the counterpart of
     * sendBleScanEvent.
     */
    public void cancelBleScanEvent() {
        Intent event = new Intent("tormeren_floating_service_event");
        event.putExtra("action", "ble_scan_cancel_event");
        sendBroadcast(event);
    }

    /**
     * Resets the state image to disconnected and clears lastTip so the not-found text is always
     * queued.
     */
    public void showGamepadNotFound() {
        gamepadStateImage.setBackgroundResource(R.drawable.dm_gamepad_disconnect);
        String content = "亲，未扫描到蓝牙手柄，请确认指示灯的颜色，确保手柄是在蓝牙模式。";
        lastTip = "";
        showTip(content, "");
    }

    public void clearPairingState() {

    }

    /**
     * Same pattern as showGamepadNotFound, with pairing instructions instead of the not-found
     * text.
     */
    public void showNotPairedTip() {
        gamepadStateImage.setBackgroundResource(R.drawable.dm_gamepad_disconnect);
        String content = "亲，未配对手柄请在手机设置中打开蓝牙，长按手柄Logo键至灯快闪，进行配对连接。已配对手柄单机Logo键重连。";
        lastTip = "";
        showTip(content, "");
    }

}
