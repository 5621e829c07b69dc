/*
 * Holds process-wide static state: the application context, storage paths, the Volley request
 * queue, device flags, the package whitelist and the signed-in user. The static initializer sets
 * the storage paths once, from external storage. readDeviceExtras copies a status broadcast's
 * extras into DeviceExtras, and the whitelist lookups match package names against
 * DefaultTextHolder entries. User info is kept as a JSON string in the sp_name_main preferences;
 * saveUserInfo writes and reloads it into currentUser, and clearUserInfo blanks both.
 */
package com.tormeren.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import com.tormeren.floating.model.DefaultTextHolder;
import com.tormeren.floating.model.ResourceEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppState {
    /**
     * Must be assigned before use, because preference access, asset copying, broadcasts and the
     * own-package check all dereference it.
     */
    public static Context appContext = null;
    public static boolean stateFlag = false;
    public static boolean modeFlag = false;
    public static int configVersion = 0;
    public static String configDir = "";
    public static String tempDir = "";
    /**
     * Shared Volley queue that BehaviourReporter adds its requests to, so it must exist before the
     * first report.
     */
    public static com.android.volley.RequestQueue requestQueue = null;
    public static HashMap requestCache = new HashMap();
    public static Map configCache = new HashMap();
    public static String baseUrl = "";
    /**
     * BehaviourReporter sends events only while this equals "0", except for module 106.
     */
    public static String deviceStatus = "-1";
    public static long lastSyncTime = 0;
    public static boolean syncInProgress = false;
    public static boolean uploadInProgress = false;
    public static boolean mappingEnabled = false;
    public static boolean mappingTesting = false;
    public static int maxRetryCount = 2;
    public static int retryCounter = 0;
    public static boolean offlineMode = false;
    /**
     * Set when a game is launched; GamepadState.updateDriverState then absorbs one driver drop.
     */
    public static boolean configReadyFlag = false;
    public static boolean trackerEnabled = false;
    public static int selectedSlot = -1;
    public static int selectedProfile = -1;
    public static String currentGame = "";
    public static String currentPackage = "";
    public static int pendingConfigId = -1;
    public static int pendingRequestId = 0;
    public static String appVersionName = "";

    static {
        // Both paths end in a slash because file names are appended directly, e.g. configDir +
        // testConfigName.
        configDir = Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/";
        tempDir = Environment.getExternalStorageDirectory() + "/temp/";
        baseUrl = "https://user-config.storage.example/";
        appVersionName = "0";
    }

    public static boolean hasUserInfo = false;
    public static String userToken = "";
    public static String uploadBucket = "UPLOAD_BUCKET";
    public static String uploadUser = "UPLOAD_USER";
    public static String uploadPassword = "UPLOAD_PASSWORD";
    /**
     * The four %s slots are filled in order: uid, gid, fileName, fileUUID.
     */
    public static String configUrlTemplate = "http://www.config-service.example/apiv3_4.php?action=createConfig&uid=%s&gid=%s&os=android&fileName=%s&fileUUID=%s";
    public static int lastErrorCode = -1;
    public static int lastResultCode = -1;
    /**
     * 测试按键配置文件名称
     */
    public static String testConfigName = "test_keymapping.local.fdg";
    /**
     * 默认按键配置文件名称
     */
    public static String defaultConfigName = "default_config.local.fdg";
    /**
     * Holds DefaultTextHolder objects; the lookups below cast each entry and treat its text as a
     * package prefix.
     */
    public static ArrayList whitelistedPackages = new ArrayList();
    public static ResourceEntry currentUser = null;

    // 清空本地配置文件
    public static void deleteLocalConfigs() {
        // 删除测试按键配置文件
        File file = new File(AppState.configDir + testConfigName);
        // A missing file is skipped, and the delete result is ignored.
        if (file != null && file.exists()) {
            file.delete();
        }

        // 删除默认配置文件
        file = new File(AppState.configDir + defaultConfigName);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * 得到设备的状态
     */
    public static void readDeviceExtras(Intent intent) {
        // An absent extra falls back to -1 for most type codes, 0 for otg, dataon and the
        // peripheral, battery and usb types, and false for the flags; absent string extras become
        // null.
        DeviceExtras.x9Type = intent.getIntExtra("x9", -1);
        DeviceExtras.driverType = intent.getIntExtra("driver", -1);// 驱动的类型

        DeviceExtras.rootState = intent.getIntExtra("root", -1);// ROOT的类型

        DeviceExtras.x9tyType = intent.getIntExtra("x9ty", -1);
        DeviceExtras.x9etcmType = intent.getIntExtra("x9etcm", -1);
        DeviceExtras.otgState = intent.getIntExtra("otg", 0);
        DeviceExtras.dataOnState = intent.getIntExtra("dataon", 0);
        DeviceExtras.connectState = intent.getBooleanExtra("connect", false);//手柄连接状态
        DeviceExtras.bondState = intent.getBooleanExtra("bond", false);
        DeviceExtras.gamepadName = intent.getStringExtra("name");
        DeviceExtras.deviceMac = intent.getStringExtra("mac");

        DeviceExtras.gamepadVersion = intent.getStringExtra("gver"); // 手柄版本号
        DeviceExtras.peripheralType = intent.getIntExtra("peripheral_type", 0); // 外接设备的类型
        DeviceExtras.batteryType = intent.getIntExtra("battery_type", 0);
        DeviceExtras.usbType = intent.getIntExtra("usb_type", 0);

        // x9Status changes only when the incoming x9 value is -1, and x9tyStatus only when the
        // x9ty value is not 1; otherwise each keeps its earlier value.
        if (DeviceExtras.x9Type == -1)
            DeviceExtras.x9Status = DeviceExtras.x9Type;
        if (DeviceExtras.x9tyType != 1)
            DeviceExtras.x9tyStatus = DeviceExtras.x9tyType;
    }

    //映射配置文件的复制
    public static void copyAssetConfig(String fileName, Handler handler) {
        // Copying runs on a new thread; the handler, if given, gets message 0 when the file
        // already exists or was copied, and 1 on failure.
        ConfigCopyTask task = new ConfigCopyTask(fileName, handler);
        new Thread(task).start();
    }

    /**
     * 包名是否在白名单上
     */
    public static boolean isWhitelistedPackage(String packageName) {
        // 本应用自身不在名单内
        if (packageName.equals(appContext.getPackageName()))
            return false;
        else {//否则判断名单里是否已存在
            // The "." boundary makes entry com.foo match com.foo and com.foo.bar but not
            // com.foobar.
            for (int i = 0; i < AppState.whitelistedPackages.size(); i++) {
                if (packageName.startsWith(((DefaultTextHolder) AppState.whitelistedPackages
                        .get(i)).getText() + ".")
                        || packageName
                        .equals(((DefaultTextHolder) AppState.whitelistedPackages
                                .get(i)).getText())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 得到名单中与之匹配的包名，没有匹配时返回原包名
     */
    public static String resolveWhitelistedPackage(String packageName) {
        for (int i = 0; i < AppState.whitelistedPackages.size(); i++) {
            DefaultTextHolder holder = (DefaultTextHolder) AppState.whitelistedPackages.get(i);
            // Returns the first matching entry's text, so com.foo.bar resolves to com.foo; null
            // entries are skipped and an unmatched name comes back unchanged.
            if (holder != null
                    && (packageName.startsWith(holder.getText() + ".") || packageName.equals(holder.getText()))) {
                packageName = holder.getText();
                break;
            }
        }
        return packageName;
    }

    public static void loadUserInfo() {
        // The stored value is a JSON object whose result field holds another JSON object as a
        // string; an empty value leaves currentUser as it was.
        String userInfoStr = AppState.appContext.getSharedPreferences("sp_name_main", Context.MODE_APPEND).getString("user_info", "");
        if (!userInfoStr.equals("")) {
            currentUser = new ResourceEntry();
            try {
                JSONObject jobj = new JSONObject(userInfoStr);
                JSONObject jobj2 = new JSONObject(jobj.getString("result"));
                // Missing keys map to null; if parsing throws, currentUser stays as the new object
                // with only the fields set before the error.
                currentUser.setName(jobj2.has("uid") ? jobj2.getString("uid") : null);// 用户ID
                currentUser.setPath(jobj2.has("username") ? jobj2.getString("username") : null);// 用户账号
                currentUser.setValue(jobj2.has("sign") ? jobj2.getString("sign") : null);
                currentUser.setExtra(jobj2.has("avatar") ? jobj2.getString("avatar") : null);// 用户头像
                currentUser.setRemark(jobj2.has("email") ? jobj2.getString("email") : null);// 用户邮箱

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void clearUserInfo() {
        AppState.appContext.getSharedPreferences("sp_name_main", Context.MODE_APPEND).edit()
                .putString("user_info", "").commit();
        currentUser = null;
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(String userInfo) {
        // Reloads right after the synchronous commit so that currentUser reflects the saved
        // string.
        AppState.appContext.getSharedPreferences("sp_name_main", Context.MODE_APPEND).edit()
                .putString("user_info", userInfo).commit();
        loadUserInfo();
    }
}
