/*
 * Home screen of the gamepad space, with entries for key settings and LED settings. It tracks the
 * gamepad's connection state from DeviceExtras and from a broadcast receiver registered in
 * onCreate and removed in finish. When no usable gamepad is connected, the first click on a
 * settings entry opens Apex_Activity_MyDialog with request code 100, 101 or 102. onActivityResult
 * turns the dialog's result extra into navigation or an analytics event. UART mode is started in
 * onResume and ended in onPause.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.tormeren.android.activity.Activity_Home;
import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class Apex_Activity_Home extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView gamepadStateImage;
    private TextView settingKeyText;
    private TextView settingLedText;

    // 是否已给出提醒
    private boolean promptShown = false;

    /**
     * Sends left in the current countdown. Because sending continues while count >= 0, starting at
     * 5 gives 6 packets per run.
     */
    private int count = 5;
    /**
     * The handler and task drive the countdown: scheduleCountdown reposts task on this handler
     * after each send.
     */
    private Handler handler = new Handler();
    private Runnable task = new HomeRefreshTask(this);
    /**
     * Set in onCreate to the most recently created instance, so other classes can reach it through
     * getInstance.
     */
    private static Apex_Activity_Home instance = null;

    public static Apex_Activity_Home getInstance() {
        return instance;
    }

    /**
     * 手柄连接广播接收器
     */
    private BroadcastReceiver receiver = new ApexBroadcastReceiver(this);

    /**
     * Gamepad listener, null until setGamepad assigns one.
     */
    public BleDataListener gamepad = null;

    /**
     * Sends the Apex_Just_Look analytics event with manufacturer, model, formatted driverType, app
     * version and the given desc. If the package lookup fails, the version key is left out and the
     * event is still sent.
     */
    private void reportLookEvent(String desc) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("driver", AppUtils.formatVersion(DeviceExtras.driverType));

        try {

            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            map.put("version", versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        map.put("desc", desc);
        MobclickAgent.onEvent(this, "Apex_Just_Look", map);
    }

    /**
     * 功能：发送数据包并延时重新执行任务, 次数用完后复位计数
     */
    final void scheduleCountdown() {

        // Worked example: count 5 sends and drops to 4, and so on, until count 0 sends and drops
        // to -1. The next call then only resets count to 5 without sending. That makes 6 packets
        // 200 ms apart when each posted task leads back here.
        if (count >= 0) {

            // 发送数据包
            int length = 3;
            byte[] data = new byte[length];
            // The three packet bytes are fixed. Only the number of sends varies.
            data[0] = (byte) 0xAC;
            data[1] = (byte) 0xEF;
            data[2] = (byte) 0x00;
            ApexUtils.sendRawData(data);

            count--;
            // postDelayed returns at once and runs task on the handler's thread after 200 ms, so
            // this method never blocks.
            handler.postDelayed(task, 200);

        } else {
            count = 5;
        }

    }

    /**
     * 功能：更新手柄连接状态图片
     */
    final void updateGamepadIcon() {

        // The connected icon appears in two cases: x9Type 1, x9tyType 1 and connectState true; or
        // x9Type 1, x9tyType 0 and driverType positive. Every other combination shows the
        // disconnected icon. showGamepadPrompt uses the same test.
        if ((DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState)
                ||
                (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0)) {

            gamepadStateImage.setBackgroundResource(R.drawable.apex_gamepad_connect);

        } else {

            gamepadStateImage.setBackgroundResource(R.drawable.apex_gamepad_disconnect);

        }

    }

    /**
     * Android throws when unregistering a receiver that is not registered. Swallowing the
     * exception makes a repeat call, such as a second finish, do nothing.
     */
    private void unregisterConnectionReceiver() {

        try {

            unregisterReceiver(receiver);

        } catch(Exception e) {

        }

    }

    /**
     * Both setting entries share onClick with the back button, which dispatches by view id.
     */
    private void initViews() {

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        gamepadStateImage = (ImageView) findViewById(R.id.image_gamepad_connect_state);

        settingKeyText = (TextView) findViewById(R.id.setting_key);
        settingLedText = (TextView) findViewById(R.id.setting_led);
        settingKeyText.setOnClickListener(this);
        settingLedText.setOnClickListener(this);

    }

    /**
     * 功能：显示连接手柄提醒
     */
    private void showGamepadPrompt() {

        // Set before any dialog opens, so every later click on either setting entry opens its page
        // directly, even if nothing changed.
        promptShown = true;

        if ((DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState)
                ||
                (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0)) {

            // The two sub-branches match the two halves of the outer test. x9tyType cannot be 0
            // and 1 at once, so at most one of them applies.
            if (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0) {

                Intent intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                intent.putExtra("title", "温馨提示");
                intent.putExtra("desc", "模拟器暂不支持");
                intent.putExtra("confirm", "随便逛逛");
                // Request code 101 marks the driver case, and onActivityResult uses it to pick the
                // event description.
                startActivityForResult(intent, 101);
                // Calling overridePendingTransition right after the start call applies the scale
                // animations to the dialog opening.
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out);

            } else if (DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState) {

                // A connected gamepad whose lowercased name ends in "feizhiapex" gets no dialog.
                // Only other names see the unsupported-type dialog, with code 102.
                if (!DeviceExtras.gamepadName.toLowerCase().endsWith("feizhiapex")) {

                    Intent intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
                    intent.putExtra("title", "温馨提示");
                    intent.putExtra("desc", "空间站所有功能暂时仅支持八爪鱼手柄");
                    intent.putExtra("confirm", "随便逛逛");
                    startActivityForResult(intent, 102);
                    overridePendingTransition(R.anim.scale_in, R.anim.scale_out);

                }

            }

        } else {

            // No matching connection. This is the only dialog given both cancel and confirm, so
            // Apex_Activity_MyDialog shows its two-button layout. Codes 101 and 102 pass only
            // confirm and get the single ok button.
            Intent intent = new Intent(getApplicationContext(), Apex_Activity_MyDialog.class);
            intent.putExtra("title", "温馨提示");
            intent.putExtra("desc", "您当前未连接手柄");
            intent.putExtra("cancel", "随便逛逛");
            intent.putExtra("confirm", "连接手柄");
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.scale_in, R.anim.scale_out);

        }

    }

    /**
     * 功能：为 Activity 设置手柄
     *
     * @param gamepad 手柄
     */
    public void setGamepad(BleDataListener gamepad) {
        // Stores the listener for other code to use. Nothing here registers or clears it.
        this.gamepad = gamepad;
    }

    /**
     * 功能：注册手柄连接状态广播接收器
     */
    public void registerConnectionReceiver() {

        try {

            // Listens for "tormeren_gamepad_service_event" broadcasts and accepts only senders
            // that hold ApplicationApp.GAMEPAD_EVENT_PERMISSION. Any registration error is
            // ignored, which leaves the screen without live updates.
            registerReceiver(receiver, new IntentFilter("tormeren_gamepad_service_event"), com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);

        } catch(Exception e) {

        }

    }

    @Override
    public void finish() {
        super.finish();

        // Unregistering in finish, not onDestroy, stops connection broadcasts as soon as any
        // finish call runs, including the back button.
        unregisterConnectionReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes match the dialogs started in showGamepadPrompt. Each branch reads the
        // dialog's "result" extra, which defaults to -1 when it is missing.
        switch (requestCode) {

            case 100:
                int result = data.getIntExtra("result", -1);
                // Code 100: result 1 opens Activity_Home so the user can connect a gamepad. Any
                // other value, including -1, logs a just-look event with the not-connected
                // description.
                if (result == 1) {

                    Intent intent = new Intent(getApplicationContext(), Activity_Home.class);
                    startActivity(intent);

                } else {

                    reportLookEvent("手柄未连接");

                }
                break;

            case 101:
                int result101 = data.getIntExtra("result", -1);
                // Codes 101 and 102 report the just-look event only for result 1. Other results do
                // nothing.
                if (result101 == 1) {

                    reportLookEvent("模拟器暂不支持");

                }
                break;

            case 102:
                int result102 = data.getIntExtra("result", -1);
                if (result102 == 1) {

                    reportLookEvent("手柄类型不支持");

                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back:
                finish();
                break;

            case R.id.setting_key:
                // Key settings click: first logs Apex_Led_Click with device, driver and version
                // details. A version lookup failure only leaves the version key out.
                Map<String, String> map = new HashMap<String, String>();
                map.put("factory", Build.MANUFACTURER);
                map.put("model", Build.MODEL);
                map.put("driver", AppUtils.formatVersion(DeviceExtras.driverType));

                try {

                    PackageManager pm = getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
                    String versionName = packageInfo.versionName;
                    map.put("version", versionName);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                MobclickAgent.onEvent(this, "Apex_Led_Click", map);

                // Decision for key settings. A connected gamepad named "...feizhiapex" opens the
                // page. In every other case, the first click with promptShown false shows the
                // prompt, and later clicks open Apex_Activity_Setting_Key anyway.
                if (DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState) {

                    if (DeviceExtras.gamepadName.toLowerCase().endsWith("feizhiapex")) {

                        Intent intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key.class);
                        startActivity(intent);

                    } else {

                        if (!promptShown) {

                            showGamepadPrompt();

                        } else {

                            Intent intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key.class);
                            startActivity(intent);

                        }

                    }

                } else {

                    if (!promptShown) {

                        showGamepadPrompt();

                    } else {

                        Intent intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key.class);
                        startActivity(intent);

                    }

                }
                break;

            case R.id.setting_led:
                // LED settings click: logs Apex_Config_Click with the same fields as the key
                // entry.
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("factory", Build.MANUFACTURER);
                maps.put("model", Build.MODEL);
                maps.put("driver", AppUtils.formatVersion(DeviceExtras.driverType));

                try {

                    PackageManager pm = getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
                    String versionName = packageInfo.versionName;
                    maps.put("version", versionName);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                MobclickAgent.onEvent(this, "Apex_Config_Click", maps);

                // Same gating as the key entry, leading to Apex_Activity_Setting_Led. A matching
                // gamepad goes straight in; otherwise the prompt shows once and then the page
                // opens.
                if (DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 1 && DeviceExtras.connectState) {

                    if (DeviceExtras.gamepadName.toLowerCase().endsWith("feizhiapex")) {

                        Intent intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Led.class);
                        startActivity(intent);

                    } else {

                        if (!promptShown) {

                            showGamepadPrompt();

                        } else {

                            Intent intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Led.class);
                            startActivity(intent);

                        }

                    }

                } else {

                    if (!promptShown) {

                        showGamepadPrompt();

                    } else {

                        Intent intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Led.class);
                        startActivity(intent);

                    }

                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apex_activity_home);

        // On API 19 and above the status bar is translucent, so the layout extends under it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // initViews must run before updateGamepadIcon, which sets a background on
        // gamepadStateImage. Registering first means the icon is updated from broadcasts from the
        // start.
        instance = this;
        initViews();
        registerConnectionReceiver();
        updateGamepadIcon();

    }

    @Override
    protected void onPause() {
        // UART mode ends on every pause and restarts in onResume, so it stays active only while
        // this screen is in front.
        super.onPause();

        // 发送退出 uart 的 mode 指令
        ApexUtils.sendUratModeEnd();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // 发送进入 uart 的 mode 指令
        ApexUtils.sendUratModeStart();

    }

}
