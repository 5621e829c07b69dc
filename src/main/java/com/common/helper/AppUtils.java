/*
 * Static helpers for an Android app: typed getters and setters over the private SharedPreferences
 * file "APP_MANAGE_SHARE", analytics events sent through MobclickAgent with device fields,
 * broadcasts and activity launches, storage and network queries, and device identifiers. The
 * largest part unpacks archives. unzipApkBundle and unzipFile set BackgroundTable.unzipState,
 * register a PendingFile in unzipTasks, push a percent into BackgroundTable.unzipProgress and that
 * PendingFile, and route each entry through createNestedFile, which rejects names that resolve
 * outside their root. Both unpackers write the shared static rootFolder and progress fields, so
 * two runs at once would overwrite each other's values. isPackageInstalled reads the
 * installedPackages cache, which refreshInstalledPackages must fill first.
 */
package com.common.helper;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.motionelf.ServerManager;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.ActivityX5WebView;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityWebView;
import com.game.motionelf.b.AppInfo;
import com.game.motionelf.b.PendingFile;
import com.game.motionelf.background.BackgroundTable;
import com.game.motionelf.cache.BehaviorTracker;
import com.game.motionelf.dialog.DialogManager;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class AppUtils {
    public static int sessionCount = 0;
    public static byte xorKey = (byte) 0x58;
    public static String cachedPath = "";
    public static String cachedName = "";
    public static String cachedExt = "";
    public static String cachedVersion = "";
    public static String cachedLabel = "";
    public static String cachedSignature = "";
    public static boolean enabled = true;
    /**
     * Raw list of PackageInfo objects. refreshInstalledPackages replaces it with a fresh
     * PackageManager snapshot and isPackageInstalled scans it, so it stays empty until the first
     * refresh and goes stale as apps are added or removed.
     */
    public static List installedPackages = new ArrayList();

    /**
     * Maps an archive path to its PendingFile for every unpack in progress. Both unzip methods put
     * an entry before reading and remove it in their finally block. The PendingFile's size field
     * holds the current percent, not a byte count.
     */
    public static HashMap unzipTasks = new HashMap();

    // shortest folder path found while unpacking the last archive
    public static String rootFolder = "";

    /**
     * Reads from the same private preference file as every getter and setter here; returns 0 until
     * setLastSysVersion stores a value.
     */
    public static int getLastSysVersion(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getInt("LAST_SYS_VERSION", 0);
    }

    /**
     * Returns the stored simulator address string, or the literal default when the key has never
     * been written.
     */
    public static String getX86SimulatorIp(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getString("X86_SIMULATOR_IP", "");
    }

    /**
     * Scans the cached installedPackages list rather than querying PackageManager, so the answer
     * reflects the last refreshInstalledPackages call. An empty cache, or any exception during the
     * scan, yields false.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            int size = installedPackages.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // The cast expects the cache to hold PackageInfo objects; any other element
                    // type throws ClassCastException, which the catch turns into false.
                    PackageInfo packageInfo = (PackageInfo) installedPackages.get(i);
                    if (packageInfo != null) {
                        String pkgName = packageInfo.packageName;
                        // Matches the exact name or any name nested under it. With pkg "com.a",
                        // both "com.a" and "com.a.b" match, while "com.ab" does not, because the
                        // prefix test appends a dot.
                        if (isSamePackageOrChild(pkg, pkgName)) {
                            return true;
                        }
                    }

                }
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }


    /**
     * The default of -1 keeps "no step saved yet" apart from a saved step 0, unlike the other
     * integer getters here, which default to 0.
     */
    public static int getDmTutorialStep(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getInt("DM_TUTORIAL_STEP", -1);
    }

    /**
     * Int flag kept in the preference file; returns 0 until setFirstApexConnection writes it.
     */
    public static int getFirstApexConnection(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getInt("IS_FIRST_APEX_CONNECTION", 0);
    }

    /**
     * Returns 0 until setSmobaStartTutorial writes a value.
     */
    public static int getSmobaStartTutorial(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getInt("IS_SMOBA_START_TUTORIAL", 0);
    }

    /**
     * Asks PackageManager for this app's own PackageInfo and returns its integer versionCode as
     * decimal text. Any failure is printed, and the initial literal is returned unchanged.
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // The GET_CONFIGURATIONS flag only adds configuration data; versionCode is filled in
            // either way.
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = String.valueOf(packInfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Counterpart of setLastAppVersionCode. Compare its result with getAppVersionCode using
     * equals, since both are text.
     */
    public static String getLastAppVersionCode(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getString("LAST_APP_VERSIONCODE", "");
    }

    /**
     * All four TIP_* flags default to true, so each tip counts as enabled until its setter stores
     * false.
     */
    public static boolean getTipSpecialType(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getBoolean("TIP_SPECIAL_TYPE", true);
    }

    /**
     * Defaults to true; paired with setTipShellRestart.
     */
    public static boolean getTipShellRestart(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getBoolean("TIP_SHELL_RESTART", true);
    }

    /**
     * Defaults to true; paired with setTipAppExit.
     */
    public static boolean getTipAppExit(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getBoolean("TIP_APP_EXIT", true);
    }

    /**
     * Defaults to true; paired with setTipShellBleRemote.
     */
    public static boolean getTipShellBleRemote(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getBoolean("TIP_SHELL_BLE_REMOTE", true);
    }

    /**
     * Returns true only when version2 is strictly higher than version1. It compares up to four
     * dot-separated numeric parts from left to right. Equal versions, parts after the fourth, and
     * any parse failure or null argument give false.
     */
    public static boolean isVersionGreater(String version1, String version2) {
        try {
            // split takes a regular expression, so the dot is escaped; an unescaped dot would
            // match every character.
            String[] vals1 = version1.split("\\.");
            String[] vals2 = version2.split("\\.");
            String[] aval1 = new String[4];
            String[] aval2 = new String[4];
            for (int i = 0; i < 4; i++) {
                if (i < vals1.length) {
                    aval1[i] = vals1[i];
                } else {
                    aval1[i] = "0";
                }

                if (i < vals2.length) {
                    aval2[i] = vals2[i];
                } else {
                    aval2[i] = "0";
                }
            }

            for (int i = 0; i < 4; i++) {

                int curVal = Integer.parseInt(aval1[i]);
                int newVal = Integer.parseInt(aval2[i]);
                if (newVal > curVal) {
                    return true;
                } else if (newVal < curVal) {
                    return false;
                }

            }
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * True only when the active network is of mobile type and is available. An active Wi-Fi
     * connection makes this false even if mobile data could be used.
     */
    public static boolean isMobileNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Sends the ThreeFingersScreenShotError event with manufacturer, model and the app version
     * from the broadcast helper class of the same name.
     */
    public static void reportScreenShotError(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", com.tormeren.broadcast.AppUtils.getAppVersion());
        MobclickAgent.onEvent(context, "ThreeFingersScreenShotError", map);
    }

    /**
     * Same payload as reportScreenShotError, plus the Android release string under "system".
     */
    public static void reportKeyMappingKilled(Context context) {
        HashMap map = new HashMap();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", com.tormeren.broadcast.AppUtils.getAppVersion());
        map.put("system", Build.VERSION.RELEASE);
        MobclickAgent.onEvent(context, "1106_KeyMappingBeKilled", map);
    }

    /**
     * Returns 0 until setDeviceTypeDetect writes a value.
     */
    public static int getDeviceTypeDetect(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getInt("DEVICE_TYPE_DETECT", 0);
    }

    /**
     * Returns 0 until setKmTutorialTest writes a value.
     */
    public static int getKmTutorialTest(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getInt("KM_TUTORIAL_TEST", 0);
    }

    /**
     * commit() writes to disk synchronously on the calling thread, so the method returns only
     * after the write. Every setter below uses the same open, edit and commit steps on
     * APP_MANAGE_SHARE.
     */
    public static void setFunctionOtg(Context context, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putBoolean("FUNCTION_OTG", value);
        ed.commit();
    }

    /**
     * Defaults to true, unlike getFunctionMacro, which defaults to false.
     */
    public static boolean getFunctionOtg(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getBoolean("FUNCTION_OTG", true);
    }

    /**
     * Stores the value that getLastSysVersion reads back.
     */
    public static void setLastSysVersion(Context context, int value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putInt("LAST_SYS_VERSION", value);
        ed.commit();
    }

    /**
     * Stores the value that getDeviceTypeDetect reads back.
     */
    public static void setDeviceTypeDetect(Context context, int value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putInt("DEVICE_TYPE_DETECT", value);
        ed.commit();
    }

    /**
     * Stores the value that getSmobaStartTutorial reads back.
     */
    public static void setSmobaStartTutorial(Context context, int value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putInt("IS_SMOBA_START_TUTORIAL", value);
        ed.commit();
    }

    /**
     * Stores the value that getFirstApexConnection reads back.
     */
    public static void setFirstApexConnection(Context context, int value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putInt("IS_FIRST_APEX_CONNECTION", value);
        ed.commit();
    }

    /**
     * Stores the value that getKmTutorialTest reads back.
     */
    public static void setKmTutorialTest(Context context, int value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putInt("KM_TUTORIAL_TEST", value);
        ed.commit();
    }

    /**
     * Takes the version code as text, the same form getAppVersionCode returns, so the two can be
     * compared with equals.
     */
    public static void setLastAppVersionCode(Context context, String value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putString("LAST_APP_VERSIONCODE", value);
        ed.commit();
    }

    /**
     * Writing false turns this tip off, since getTipSpecialType defaults to true.
     */
    public static void setTipSpecialType(Context context, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putBoolean("TIP_SPECIAL_TYPE", value);
        ed.commit();
    }

    /**
     * Writing false turns this tip off, since getTipShellRestart defaults to true.
     */
    public static void setTipShellRestart(Context context, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putBoolean("TIP_SHELL_RESTART", value);
        ed.commit();
    }

    /**
     * Writing false turns this tip off, since getTipAppExit defaults to true.
     */
    public static void setTipAppExit(Context context, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putBoolean("TIP_APP_EXIT", value);
        ed.commit();
    }

    /**
     * Writing false turns this tip off, since getTipShellBleRemote defaults to true.
     */
    public static void setTipShellBleRemote(Context context, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putBoolean("TIP_SHELL_BLE_REMOTE", value);
        ed.commit();
    }


    /**
     * Defaults to false, so the macro function counts as off until setFunctionMacro stores true.
     */
    public static boolean getFunctionMacro(Context context) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        return shared.getBoolean("FUNCTION_MACRO", false);
    }

    /**
     * Stores the flag that getFunctionMacro reads back.
     */
    public static void setFunctionMacro(Context context, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putBoolean("FUNCTION_MACRO", value);
        ed.commit();
    }

    /**
     * Writes the FUNCTION_ROTA flag; a reader has to use the same key in APP_MANAGE_SHARE.
     */
    public static void setFunctionRota(Context context, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putBoolean("FUNCTION_ROTA", value);
        ed.commit();
    }

    /**
     * Stores the step that getDmTutorialStep reads. Writing -1 makes the stored value look the
     * same as the unset default.
     */
    public static void setDmTutorialStep(Context context, int value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putInt("DM_TUTORIAL_STEP", value);
        ed.commit();
    }

    /**
     * Writes IS_TIPS_BONDED into the shared preference file.
     */
    public static void setTipsBonded(Context context, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putBoolean("IS_TIPS_BONDED", value);
        ed.commit();
    }

    /**
     * Writes FLOATING_FIRST_GAME into the shared preference file.
     */
    public static void setFloatingFirstGame(Context context, boolean value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putBoolean("FLOATING_FIRST_GAME", value);
        ed.commit();
    }

    /**
     * The key is spelled OPPOP_FLOATING_STEP; a reader must use that exact spelling to see the
     * value.
     */
    public static void setOppoFloatingStep(Context context, int value) {
        SharedPreferences shared = context.getSharedPreferences(
                "APP_MANAGE_SHARE", Context.MODE_PRIVATE);
        Editor ed = shared.edit();
        ed.putInt("OPPOP_FLOATING_STEP", value);
        ed.commit();
    }

    /**
     * Broadcasts tormeren_floating_service_event with action start_game_event and the package name
     * under pkg_name_extra. launchApp sends it just before starting the target app, so listeners
     * hear of the launch first.
     */
    public static void sendStartGameEvent(Context context, String gameName) {
        Intent startGameevent = new Intent("tormeren_floating_service_event");
        startGameevent.putExtra(
                "action", "start_game_event");
        startGameevent.putExtra(
                "pkg_name_extra", gameName);
        context.sendBroadcast(startGameevent);
    }

    /**
     * A null context is ignored rather than throwing. Otherwise the fixed forum thread address is
     * passed to ActivityWebView as the path extra.
     */
    public static void openForumWebView(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ActivityWebView.class);

            String pathUrl = "http://bbs.vendor.example/forum.php?mod=viewthread&tid=8369";
            intent.putExtra("path", pathUrl);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the given url in ActivityX5WebView through the path extra, with orientation extra 1,
     * the same pair that openX5WebPortal sends. The intent sets no FLAG_ACTIVITY_NEW_TASK, so the
     * context is expected to be an Activity.
     */
    public static void openX5WebView(Context context, String url) {
        Intent intent = new Intent(context, ActivityX5WebView.class);
        intent.putExtra("path", url);
        intent.putExtra("orientation", 1);
        context.startActivity(intent);
    }

    /**
     * Same launch as openX5WebView, with a fixed portal address.
     */
    public static void openX5WebPortal(Context context) {
        Intent intent = new Intent(context, ActivityX5WebView.class);
        String pathUrl = "http://www.vendor.example/portal/";
        intent.putExtra("path", pathUrl);
        intent.putExtra("orientation", 1);
        context.startActivity(intent);
    }


    /**
     * Sends manufacturer, model and app version under an event id chosen by the caller;
     * reportEventWithDevice builds the identical map.
     */
    public static void reportEventWithDeviceInfo(Context context, String event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", com.tormeren.broadcast.AppUtils.getAppVersion());
        MobclickAgent.onEvent(context, event, map);
    }

    /**
     * Adds the Android release under "system" and the caller's action string to the device fields.
     */
    public static void reportEventWithAction(Context context, String event, String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", com.tormeren.broadcast.AppUtils.getAppVersion());
        map.put("system", Build.VERSION.RELEASE);
        map.put("action", action);
        MobclickAgent.onEvent(context, event, map);
    }

    /**
     * Records a key-mapping update attempt. The target version goes under the key "tarVersion", so
     * readers of the event must use that key.
     */
    public static void reportUpdateKeymapping(Context context, String curVersion, String targetVersion, String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", com.tormeren.broadcast.AppUtils.getAppVersion());
        map.put("system", Build.VERSION.RELEASE);
        map.put("curVersion", curVersion);
        map.put("tarVersion", targetVersion);
        map.put("action", action);
        MobclickAgent.onEvent(context, "1107_UpdateKeymapping", map);
    }

    /**
     * Joins brand, product and model with '@': brand "b", product "p" and model "m" give "b@p@m".
     * Only build constants are used, so every device of one build gets the same value.
     */
    public static String getDeviceFingerprint() {
        String brand = "";
        String sid = brand + Build.BRAND;
        sid += '@';
        sid += Build.PRODUCT;
        sid += '@';
        sid += Build.MODEL;
        return sid;
    }

    /**
     * Sends a fixed event id with the device fields, the Android release and the caller's action.
     */
    public static void reportHuaweiKilled(Context context, String action) {
        HashMap<String, String> map = new HashMap<>();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", com.tormeren.broadcast.AppUtils.getAppVersion());
        map.put("system", Build.VERSION.RELEASE);
        map.put("action", action);
        MobclickAgent.onEvent(context, "1103_HuaWeiAndroid8KeymappingKilled", map);
    }


    /**
     * Checks the lower-cased input against a chain of literals and replaces it on the first match.
     * Only one branch can apply, and input that matches none comes back unchanged, in its original
     * case. A null argument throws NullPointerException at the first toLowerCase.
     */
    public static String normalizeLowerCase(String str) {
        if (str.toLowerCase().equals("")) {
            str = "";
        } else if (str.toLowerCase().equals("")) {
            str = "";
        } else if (str.toLowerCase().equals("")) {
            str = "";
        } else if (str.toLowerCase().equals("")) {
            str = "";
        } else if (str.toLowerCase().equals("")) {
            str = "";
        } else if (str.toLowerCase().equals("")) {
            str = "";
        }
        return str;
    }

    /**
     * Reads val as four 4-bit fields, most significant first, and joins their hex digits with dots
     * after passing each through normalizeLowerCase. 0x7016 (28694) gives first = 112 and
     * remainder = 22, so the digits are 7, 0, 1 and 6. A value of 65536 or more makes the first
     * field larger than 15, so it prints as more than one hex digit.
     */
    public static String formatVersionParts(int val) {
        String ver = "";
        String subver1 = "";
        String subver2 = "";
        String subver3 = "";
        String subver4 = "";
        int first = val / 256;
        int remainder = val % 256;
        subver1 = Integer.toHexString(first / 16);
        // (val / 256) % 16 is the low nibble of first, the same as first % 16.
        subver2 = Integer.toHexString((val / 256) % 16);
        subver3 = Integer.toHexString(remainder / 16);
        subver4 = Integer.toHexString(remainder % 16);
        ver = normalizeLowerCase(subver1) + "." + normalizeLowerCase(subver2) + "."
                + normalizeLowerCase(subver3) + "." + normalizeLowerCase(subver4);
        return ver;
    }

    /**
     * Delegates the conversion to formatVersionParts.
     */
    public static String formatVersion(int version) {
        String appVersion = "";
        appVersion = formatVersionParts(version);
        return appVersion + "";
    }

    /**
     * Chooses the unit by integer division against 2^40, 2^30 and 2^20, taking the first that fits
     * at least once. 3,145,728 bytes gives 0 for the first two and 3 for 2^20, so 3.0 is passed to
     * format. Anything below 1 MiB, including 0 and sizes under 1024, is divided by 1024 and can
     * come out fractional or zero.
     */
    public static String formatSize(long size) {
        if (size / 1099511627776L > 0) {
            return String.format("", size * 1.0f / 1099511627776L);
        } else if (size / 1073741824L > 0) {
            return String.format("", size * 1.0f / 1073741824L);
        } else if (size / 1048576L > 0) {
            return String.format("", size * 1.0f / 1048576L);
        } else {
            return String.format("", size * 1.0f / 1024L);
        }
    }

    /**
     * Alias for formatSize.
     */
    public static String formatFileSize(long size) {
        return formatSize(size);
    }

    /**
     * Both branches force focus first. With lock set, the view is afterwards no longer focusable
     * in touch mode.
     */
    public static void focusView(View view, boolean lock) {
        if (!lock) {
            requestFocusForce(view);
        } else {
            requestFocusForce(view);
            view.setFocusableInTouchMode(false);
        }
    }

    /**
     * Makes the view focusable in both input modes before asking for focus, because requestFocus
     * returns false for a view that cannot take focus.
     */
    public static void requestFocusForce(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    /**
     * Decodes a raw resource at full 32-bit ARGB quality. The purgeable and input-shareable
     * options only have an effect on older Android versions. Returns null when the data cannot be
     * decoded.
     */
    public static Bitmap loadRawBitmap(Context context, int resId) {
        InputStream image_stream = context.getResources().openRawResource(resId);
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bfo.inPurgeable = true;
        bfo.inInputShareable = true;
        return BitmapFactory.decodeStream(image_stream, null, bfo);
    }

    /**
     * Formats bytes as lower-case two-digit hex pairs joined by colons: {0x0A, (byte) 0xFF}
     * becomes "0a:ff". Null or empty input returns null.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder("");
        if ((bytes != null) && (bytes.length > 0)) {
            for (int i = 0; i < bytes.length; i++) {
                // & 0xff stops sign extension, so byte -1 prints as "ff" instead of "ffffffff".
                String cur = Integer.toHexString(bytes[i] & 0xff);
                if (cur.length() < 2) {
                    // Pads one-digit values: toHexString gives "a" for 0x0A, and this turns it
                    // into "0a".
                    hex.append(0);
                }
                hex.append(cur);
                if (i < bytes.length - 1) {
                    hex.append(":");
                }
            }
            return hex.toString();
        } else {
            return null;
        }
    }

    /**
     * XORs every encoded byte of str with key, then decodes the result with the same charset
     * literal. Because x ^ k ^ k equals x, running it twice with one key restores the original
     * bytes.
     */
    public static String xorString(String str, byte key) throws UnsupportedEncodingException {
        byte[] bytes = str.getBytes("");
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key;
        }
        return new String(bytes, "");
    }


    /**
     * Free bytes on the data partition, computed as block size times free block count. Both are
     * held in long before multiplying, so large partitions do not overflow. Any failure returns 0.
     */
    public static long getDataAvailableSpace() {
        long availSpace = 0;
        try {
            File path = Environment.getDataDirectory();
            StatFs states = new StatFs(path.getPath());
            long blockSize = states.getBlockSize();
            long availBlocks = states.getAvailableBlocks();
            availSpace = blockSize * availBlocks;
        } catch (Exception ignored) {

        }
        return availSpace;
    }

    /**
     * Same computation over the total block count; the local named availBlocks holds all blocks
     * here, not just the free ones.
     */
    public static long getDataTotalSpace() {
        long totalSpace = 0;
        try {
            File path = Environment.getDataDirectory();
            StatFs states = new StatFs(path.getPath());
            long blockSize = states.getBlockSize();
            long availBlocks = states.getBlockCount();
            totalSpace = blockSize * availBlocks;
        } catch (Exception ignored) {

        }
        return totalSpace;
    }

    /**
     * Returns 0 without querying when external storage is not in the mounted state, and also on
     * any failure.
     */
    public static long getExternalAvailableSpace() {
        long availSpace = 0;
        try {
            if (isExternalStorageMounted()) {
                File path = Environment.getExternalStorageDirectory();
                StatFs states = new StatFs(path.getPath());
                long blockSize = states.getBlockSize();
                long availBlocks = states.getAvailableBlocks();
                availSpace = blockSize * availBlocks;
            }
        } catch (Exception ignored) {

        }
        return availSpace;
    }

    /**
     * Total size of external storage; 0 when it is not mounted or on failure.
     */
    public static long getExternalTotalSpace() {
        long totalSpace = 0;
        try {
            if (isExternalStorageMounted()) {
                File path = Environment.getExternalStorageDirectory();
                StatFs states = new StatFs(path.getPath());
                long blockSize = states.getBlockSize();
                long blocks = states.getBlockCount();
                totalSpace = blockSize * blocks;
            }
        } catch (Exception ignored) {

        }
        return totalSpace;
    }

    /**
     * Returns 0 both for a missing file and for an empty one, so callers cannot tell the two apart
     * from the result.
     */
    public static long getFileLength(String filePath) {
        long length = 0;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                length = file.length();
            }
        } catch (Exception ignored) {

        }
        return length;
    }

    /**
     * True only for a path that exists and has a positive length.
     */
    public static boolean isFileNonEmpty(String filePath) {
        File path = new File(filePath);
        return path.exists() && path.length() > 0;
    }

    /**
     * Compares against MEDIA_MOUNTED only, so a read-only mount counts as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Looks up the Wi-Fi NetworkInfo directly, so it reports Wi-Fi state even when another network
     * is the active one.
     */
    public static boolean isWifiConnected(Context ctx) {
        final ConnectivityManager connMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final android.net.NetworkInfo wifi = connMgr
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi.isConnected();
    }

    /**
     * The null test runs first, so equals is never called on a null reference.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Below API 19, AppOpsManager is absent and the op counts as allowed. Otherwise checkOpNoThrow
     * is called by reflection with the op, the calling uid and this package. A result of 0 or 3
     * counts as allowed, and any other value or a non-Integer result counts as denied. A
     * reflection failure leaves the default of true.
     */
    @TargetApi(19)
    public static boolean isOpAllowed(Context context, int op) {
        if (Build.VERSION.SDK_INT < 19) return true;
        boolean allowed = true;
        final String packageName = context.getApplicationContext().getPackageName();
        final AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        Class<?>[] paramTypes = new Class<?>[]{int.class, int.class, String.class};
        // Outside a binder call, Binder.getCallingUid returns this process's own uid, so the check
        // is made for this app.
        Object[] args = new Object[]{op, Binder.getCallingUid(), packageName};
        try {
            final Method checkOpNoThrowMethod = ops.getClass().getDeclaredMethod("checkOpNoThrow", paramTypes);
            final Object result = checkOpNoThrowMethod.invoke(ops, args);
            // 0 and 3 are AppOpsManager's MODE_ALLOWED and MODE_DEFAULT. Treating the default as
            // allowed lets an op that was never set explicitly pass.
            allowed = result instanceof Integer && (((Integer) result == 0) || ((Integer) result == 3));
        } catch (Exception e) {
            Log.e("", "invoke error: " + e);
            e.printStackTrace();
        }
        return allowed;
    }

    /**
     * Passes op code 24 to isOpAllowed, so the API-level and reflection rules there apply
     * unchanged.
     */
    public static boolean isFloatingWindowAllowed(Context context) {
        return isOpAllowed(context, 24);
    }


    public static boolean isIpAddress(String ipString) {
        boolean valid = false;
        if (ipString.length() < 7 || ipString.length() > 15 || "".equals(ipString))
            return valid;
        String rexp = "";
        // find() accepts a match anywhere in the string, unlike matches(), which needs the whole
        // string to match.
        valid = Pattern.compile(rexp).matcher(ipString).find();
        return valid;
    }

    /**
     * Reads one application meta-data entry as text through toString, so an integer meta-data
     * value comes back as its decimal string. Returns null when the key, the bundle or the package
     * lookup is missing.
     */
    public static String getMetaDataString(Context ctx, String key) {
        String appId = null;
        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Object value = (ai != null && ai.metaData != null) ? ai.metaData.get(key) : null;
            if (value != null)
                appId = value.toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appId;
    }

    /**
     * Maps 0, 1 and 2 to their string resources; any other mode returns the same string as 1.
     */
    public static String getDriveModeName(Context context, int driveMode) {
        switch (driveMode) {
            case 0:
                return context.getResources().getString(R.string.new_drive_origin);
            case 1:
                return context.getResources().getString(R.string.new_drive_keytoke);
            case 2:
                return context.getResources().getString(R.string.new_drive_motion);
            default:
                return context.getResources().getString(R.string.new_drive_keytoke);
        }
    }

    /**
     * Keeps the part after the last slash and deletes every space: "dir/My Game.apk" becomes
     * "MyGame.apk".
     */
    public static String getRealName(String name) {
        if (isEmpty(name)) {
            return "";
        }
        int start = name.lastIndexOf("/");
        if (start >= 0) {
            name = name.substring(start + 1);
        }
        return name.replace(" ", "");
    }

    /**
     * Unlike isPackageInstalled, queries PackageManager live. It returns the first installed name
     * that equals pkg or sits under it, in the order PackageManager lists them. When nothing
     * matches or the query fails, it returns the fallback literal.
     */
    public static String findInstalledPackage(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            int cnt = packages.size();
            if (cnt > 0) {
                for (int i = 0; i < cnt; i++) {
                    PackageInfo packageInfo = packages.get(i);
                    if (packageInfo != null) {
                        String pkgName = packageInfo.packageName;
                        if (isSamePackageOrChild(pkg, pkgName)) {
                            return pkgName;
                        }
                    }
                }
            }
            return "";
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * target is the installed name and pkg is the wanted prefix, so swapping the arguments changes
     * the result. A null target gives false.
     */
    public static boolean isSamePackageOrChild(String pkg, String target) {
        return target != null && (target.equals(pkg) || target.startsWith(pkg + "."));
    }


    /**
     * Unpacks an app bundle. Entries ending in .apk go under a folder built from bundleDir, and
     * entries ending in icon.png or manifest.data are skipped. All other files, and every
     * directory, go under the external storage root. Returns true only when every entry was
     * handled. Progress and task state are kept in BackgroundTable and unzipTasks while it runs.
     */
    public static boolean unzipApkBundle(File zipFile, String bundleDir) {
        // Marks an unpack as running; the finally block sets this back to 0 on every exit path.
        BackgroundTable.unzipState = 1;

        String taskPath = zipFile.getPath();
        // Progress record registered under the archive path; its size field is later overwritten
        // with the percent done.
        PendingFile pendingFile = new PendingFile();
        pendingFile.path = taskPath;
        pendingFile.priority = 0;
        pendingFile.size = 0;
        unzipTasks.put(taskPath, pendingFile);
        BackgroundTable.unzipProgress = 0;

        // The bundle folder is bundleDir plus the archive name up to the first occurrence of a
        // literal. bundleDir is joined without a separator, so it needs a trailing slash.
        // rootFolder is set to this folder before any entry is read.
        String bundleFolder = bundleDir + zipFile.getName().substring(0, zipFile
                .getName().indexOf(""));
        rootFolder = bundleFolder;
        String externalPath = null;
        try {
            File file = new File(bundleFolder);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Runs a command built from a literal and the folder path. A failure to start it is
            // printed, and extraction carries on.
            try {
                String kdestStr = "" + bundleFolder;
                Runtime.getRuntime().exec(kdestStr);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (AppState.trackerEnabled)
                Log.d("upZipFile", "folderPath = " + bundleFolder);
            // Non-APK files are written relative to this path, so a file entry named
            // "Android/obb/x.obb" ends up under external storage, not in the bundle folder.
            externalPath = Environment.getExternalStorageDirectory().getPath();
            ZipFile zip = new ZipFile(zipFile);
            long totleDecompress = 0;
            long tSize = 0;
            // First pass: sums the uncompressed size of file entries only. This total is the
            // denominator of the percent computed later.
            for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (!entry.isDirectory()) {
                    long cSize = entry.getSize();
                    tSize += cSize;
                }
            }
            // At 2147483648 bytes (2^31, one more than Integer.MAX_VALUE) or more, entries are
            // read in order with ZipInputStream; smaller archives use ZipFile's random access.
            // Both branches route and write entries in the same way.
            if (tSize >= 2147483648l) {
                FileInputStream fis = new FileInputStream(zipFile);
                ZipInputStream zis = new ZipInputStream(fis);
                ZipEntry ze;
                while (null != (ze = zis.getNextEntry())) {
                    String filePath = null;
                    if (ze.isDirectory()) {
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile", "ze.getName() = " + ze.getName());
                        filePath = externalPath + ze.getName();
                        // Turns the name back into ISO-8859-1 bytes and decodes them with the
                        // charset literal, the same step createNestedFile applies to each segment.
                        filePath = new String(filePath.getBytes("8859_1"), "");
                        // Directory paths that contain a ".." segment are skipped, so no folder is
                        // made above the target tree.
                        if (hasParentSegment(filePath)) {
                            continue;
                        }
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile", "str = " + filePath);
                        file = new File(filePath);
                        file.mkdir();
                        try {
                            // chmod 777 gives every user read, write and search access to the new
                            // directory; a failure to start the command is only printed.
                            String destStr = "chmod 777 " + filePath;
                            Runtime.getRuntime().exec(destStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {

                        if (AppState.trackerEnabled)
                            Log.d("upZipFile", "ze.getName() = " + ze.getName());

                        BufferedOutputStream bos = null;
                        // Routing by name suffix: .apk files go into the bundle folder, icon.png
                        // and manifest.data are skipped, and anything else goes under external
                        // storage.
                        if (ze.getName().endsWith(".apk")) {
                            String name = ze.getName();
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "apk file ze.getName() = "
                                        + createNestedFile(bundleFolder, name).getPath());
                            // createNestedFile creates the parent folders and throws
                            // IllegalArgumentException for a name that resolves outside the root.
                            // That exception lands in the generic catch below and ends the whole
                            // unpack.
                            bos = new BufferedOutputStream(new FileOutputStream(
                                    createNestedFile(bundleFolder, name)));
                        } else if (ze.getName().endsWith("icon.png")) {
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "apk file ignore ze.getName() = "
                                        + ze.getName());
                            // continue skips the write; no stream has been opened for this entry,
                            // and getNextEntry passes over its unread data.
                            continue;
                        } else if (ze.getName().endsWith("manifest.data")) {
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "apk file ignore ze.getName() = " + ze.getName());
                            continue;
                        } else {
                            String name = ze.getName();
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "obb file ze.getName() = "
                                        + createNestedFile(externalPath, name).getPath());
                            bos = new BufferedOutputStream(new FileOutputStream(
                                    createNestedFile(externalPath, name)));
                        }

                        // Copies in 8 KiB chunks and recomputes the percent after every chunk from
                        // the running total over tSize.
                        int Decompress = -1;
                        byte[] buffer = new byte[8192];
                        while ((Decompress = zis.read(buffer)) != -1) {
                            bos.write(buffer, 0, Decompress);
                            totleDecompress += Decompress;
                            // The multiplication is done in long, so it does not overflow for
                            // archives over 2 GiB. For example, 50,000,000 of 200,000,000 bytes
                            // gives 5,000,000,000 / 200,000,000 = 25.
                            BackgroundTable.unzipProgress = (int) (totleDecompress * 100 / tSize);
                            pendingFile.size = BackgroundTable.unzipProgress;
                        }
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile process", String.valueOf(BackgroundTable.unzipProgress));
                        // Closing bos flushes its buffer; the ZipInputStream stays open for the
                        // next entry.
                        bos.close();
                    }
                }
                zis.close();
            } else {
                // ZipFile branch: same routing, but each file's data comes from its own
                // getInputStream.
                for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String filePath = null;
                    if (entry.isDirectory()) {
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile", "ze.getName() = " + entry.getName());
                        filePath = externalPath + entry.getName();
                        filePath = new String(filePath.getBytes("8859_1"), "");
                        // Same ".." test as in the streaming branch.
                        if (hasParentSegment(filePath)) {
                            continue;
                        }
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile", "str = " + filePath);
                        file = new File(filePath);
                        file.mkdir();
                        try {
                            String destStr = "chmod 777 " + filePath;
                            Runtime.getRuntime().exec(destStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile", "ze.getName() = " + entry.getName());
                        BufferedOutputStream bos = null;
                        if (entry.getName().endsWith(".apk")) {
                            String name = entry.getName();
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "apk file ze.getName() = "
                                        + createNestedFile(bundleFolder, name).getPath());
                            bos = new BufferedOutputStream(new FileOutputStream(
                                    createNestedFile(bundleFolder, name)));
                        } else if (entry.getName().endsWith("icon.png")) {
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "apk file ignore ze.getName() = "
                                        + entry.getName());
                            continue;
                        } else if (entry.getName().endsWith("manifest.data")) {
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "apk file ignore ze.getName() = "
                                        + entry.getName());
                            continue;
                        } else {
                            String name = entry.getName();
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "obb file ze.getName() = "
                                        + createNestedFile(externalPath, name).getPath());
                            bos = new BufferedOutputStream(new FileOutputStream(
                                    createNestedFile(externalPath, name)));
                        }
                        // Each entry gets its own stream from the ZipFile, which is closed after
                        // that entry is copied.
                        BufferedInputStream bis = new BufferedInputStream(
                                zip.getInputStream(entry));
                        int Decompress = -1;
                        byte[] buffer = new byte[8192];

                        while ((Decompress = bis.read(buffer)) != -1) {
                            bos.write(buffer, 0, Decompress);
                            totleDecompress += Decompress;
                            BackgroundTable.unzipProgress = (int) (totleDecompress * 100 / tSize);
                            pendingFile.size = BackgroundTable.unzipProgress;
                        }
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile process", String.valueOf(BackgroundTable.unzipProgress));
                        bis.close();
                        bos.close();
                    }
                }
            }
            // The ZipFile opened for the first pass is closed only here, after either branch.
            zip.close();
            if (AppState.trackerEnabled)
                Log.d("upZipFile", "finish");
            // Reached only when every entry was handled; the finally block still runs before the
            // value is returned.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Any I/O failure posts message 14 to DialogManager's handler and clears rootFolder.
            DialogManager.getInstance().handler.sendEmptyMessage(14);
            rootFolder = "";
        } catch (Exception e) {
            if (e != null)
                Log.e("Utils_Main_upZipFile", e.toString());
            rootFolder = "";
        } finally {
            // Runs on success and failure alike, so unzipTasks never keeps a finished path and
            // unzipState always returns to 0.
            unzipTasks.remove(taskPath);
            BackgroundTable.unzipState = 0;
        }

        return false;
    }


    /**
     * Unpacks an archive into folderPath and records the shallowest directory in rootFolder. File
     * entries whose path contains "/Android" are placed under the external storage root instead.
     * Returns true only when every entry was handled. Progress, task and error handling are the
     * same as in unzipApkBundle.
     */
    public static boolean unzipFile(File zipFile, String folderPath) {
        BackgroundTable.unzipState = 1;

        long totleDecompress = 0;
        long tSize = 0;
        String externalPath = null;

        String taskPath = zipFile.getPath();
        PendingFile pendingFile = new PendingFile();
        pendingFile.path = taskPath;
        pendingFile.priority = 0;
        pendingFile.size = 0;
        unzipTasks.put(taskPath, pendingFile);
        BackgroundTable.unzipProgress = 0;
        // Reset before the first pass, so the first directory entry always replaces it.
        rootFolder = "";

        try {
            File file = new File(folderPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            try {
                String destStr = "" + folderPath;
                Runtime.getRuntime().exec(destStr);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (AppState.trackerEnabled)
                Log.d("upZipFile", "folderPath = " + folderPath);
            externalPath = Environment.getExternalStorageDirectory().getPath();
            ZipFile zip = new ZipFile(zipFile);
            // First pass: sums uncompressed file sizes for the percent and keeps the shortest
            // directory path as rootFolder. With folderPath "/sd/x/" and directory entries "game/"
            // and "game/data/", rootFolder becomes "/sd/x/game/".
            for (Enumeration enums = zip.entries(); enums.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) enums.nextElement();
                if (!entry.isDirectory()) {
                    long cSize = entry.getSize();
                    tSize += cSize;
                } else {
                    String name = folderPath + entry.getName();
                    if (rootFolder.equals("") || name.length() < rootFolder.length()) {
                        rootFolder = name;
                        if (AppState.trackerEnabled)
                            Log.e("upZipFile", "root folder = " + rootFolder);
                    }
                }
            }

            // Cuts rootFolder just before "/Android": "/sd/x/game/Android/obb/" becomes
            // "/sd/x/game", the folder above the Android tree.
            if (rootFolder.contains("/Android")) {
                int index = rootFolder.indexOf("/Android");
                rootFolder = rootFolder.substring(0, index);
            }

            if (tSize >= 2147483648l) {
                FileInputStream fis = new FileInputStream(zipFile);
                ZipInputStream zis = new ZipInputStream(fis);
                ZipEntry ze;
                while (null != (ze = zis.getNextEntry())) {
                    String filePath = null;
                    if (ze.isDirectory()) {
                        if (AppState.trackerEnabled)
                            Log.e("upZipFile", "ze.getName() = " + ze.getName());
                        // A directory name containing "/Android" is rebased on external storage
                        // from that point on. For example, "game/Android/obb/" becomes the
                        // external path followed by "/Android/obb/".
                        if (ze.getName().contains("/Android")) {
                            String name = ze.getName().substring(ze.getName().indexOf("/Android"));
                            filePath = externalPath + name;
                        } else {
                            filePath = folderPath + ze.getName();
                        }
                        filePath = new String(filePath.getBytes("8859_1"), "");
                        if (hasParentSegment(filePath)) {
                            continue;
                        }
                        if (AppState.trackerEnabled)
                            Log.e("upZipFile", "str = " + filePath);
                        file = new File(filePath);
                        file.mkdir();
                        try {
                            String cmdStr = "" + filePath;
                            Runtime.getRuntime().exec(cmdStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.d("upZipFile", "ze.getName() = " + ze.getName());

                        BufferedOutputStream bos = null;
                        // A file whose name contains "/Android" loses everything before the first
                        // separator (File.separator is "/" on Android) and is placed under
                        // external storage. For example, "game/Android/obb/x.obb" becomes
                        // "/Android/obb/x.obb" there. Other files stay under folderPath with their
                        // full name.
                        if (ze.getName().contains("/Android")) {
                            String name = ze.getName().substring(ze.getName().indexOf(File.separator));
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "obb file ze.getName() = "
                                        + createNestedFile(externalPath, name).getPath());
                            bos = new BufferedOutputStream(new FileOutputStream(
                                    createNestedFile(externalPath, name)));
                        } else {
                            String name = ze.getName();
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "apk file ze.getName() = "
                                        + createNestedFile(folderPath, name).getPath());
                            bos = new BufferedOutputStream(new FileOutputStream(
                                    createNestedFile(folderPath, name)));
                        }
                        int Decompress = -1;
                        byte[] buffer = new byte[8192];
                        while ((Decompress = zis.read(buffer)) != -1) {
                            bos.write(buffer, 0, Decompress);
                            totleDecompress += Decompress;
                            // Same long-based percent as in unzipApkBundle.
                            BackgroundTable.unzipProgress = (int) (totleDecompress * 100 / tSize);
                            pendingFile.size = BackgroundTable.unzipProgress;
                        }
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile process", String.valueOf(BackgroundTable.unzipProgress));
                        bos.close();
                    }
                }
                zis.close();
            } else {
                // ZipFile branch with the same routing as the streaming branch.
                for (Enumeration enums = zip.entries(); enums.hasMoreElements(); ) {
                    ZipEntry entry = (ZipEntry) enums.nextElement();
                    String filePath = null;
                    if (entry.isDirectory()) {
                        if (AppState.trackerEnabled)
                            Log.e("upZipFile", "ze.getName() = " + entry.getName());
                        if (entry.getName().contains("/Android")) {
                            String name = entry.getName().substring(entry.getName().indexOf("/Android"));
                            filePath = externalPath + name;
                        } else {
                            filePath = folderPath + entry.getName();
                            // In this branch a shorter non-Android directory can also replace
                            // rootFolder, so it may shrink again after the "/Android" cut.
                            if (rootFolder.equals("") || filePath.length() < rootFolder.length()) {
                                rootFolder = filePath;
                                if (AppState.trackerEnabled)
                                    Log.e("upZipFile", "root folder = " + rootFolder);
                            }
                        }
                        filePath = new String(filePath.getBytes("8859_1"), "");
                        if (hasParentSegment(filePath)) {
                            continue;
                        }
                        if (AppState.trackerEnabled)
                            Log.e("upZipFile", "str = " + filePath);
                        file = new File(filePath);
                        file.mkdir();
                        try {
                            String cmdStr = "" + filePath;
                            Runtime.getRuntime().exec(cmdStr);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile", "ze.getName() = " + entry.getName());
                        BufferedOutputStream bos = null;

                        if (entry.getName().contains("/Android")){
                            String name = entry.getName().substring(entry.getName().indexOf(File.separator));
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "obb file ze.getName() = "
                                        + createNestedFile(externalPath, name).getPath());
                            bos = new BufferedOutputStream(new FileOutputStream(
                                    createNestedFile(externalPath, name)));
                        } else {
                            String name = entry.getName();
                            if (AppState.trackerEnabled)
                                Log.d("upZipFile", "apk file ze.getName() = "
                                        + createNestedFile(folderPath, name).getPath());
                            bos = new BufferedOutputStream(new FileOutputStream(
                                    createNestedFile(folderPath, name)));
                        }
                        // Each entry's stream comes from the ZipFile and is closed after its copy.
                        BufferedInputStream bis = new BufferedInputStream(
                                zip.getInputStream(entry));
                        int Decompress = -1;
                        byte[] buffer = new byte[8192];

                        while ((Decompress = bis.read(buffer)) != -1) {
                            bos.write(buffer, 0, Decompress);
                            totleDecompress += Decompress;
                            BackgroundTable.unzipProgress = (int) (totleDecompress * 100 / tSize);
                            pendingFile.size = BackgroundTable.unzipProgress;
                        }
                        if (AppState.trackerEnabled)
                            Log.d("upZipFile process", String.valueOf(BackgroundTable.unzipProgress));
                        bis.close();
                        bos.close();
                    }
                }
            }
            // Closed only after either branch has finished.
            zip.close();

            if (AppState.trackerEnabled)
                Log.d("upZipFile", "finish");
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure posts message 14 to DialogManager's handler, the same signal
            // unzipApkBundle sends.
            DialogManager.getInstance().handler.sendEmptyMessage(14);
            rootFolder = "";
        } catch (Exception e) {
            e.printStackTrace();
            if (e != null)
                Log.e("Utils_Main_upZipFile", e.toString());
            rootFolder = "";
        } finally {
            // Clears the task entry and the state flag on every exit path.
            unzipTasks.remove(taskPath);
            BackgroundTable.unzipState = 0;
        }
        return false;
    }


    /**
     * Splits on both slash and backslash and looks for a segment that is exactly "..".
     * "/sd/a/../b" gives true, while "a..b" and "..." give false.
     */
    private static boolean hasParentSegment(String path) {
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links. A separator is
     * appended to the base before the prefix test, so "/data/app2" does not count as inside
     * "/data/app". The base itself counts as inside; an IOException counts as outside.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds rootPath/dir1/.../name from a slash-separated entry name, decoding each segment again
     * as the unzip methods do. It creates the parent folders and returns the target File without
     * creating the file itself. Throws IllegalArgumentException when the result resolves outside
     * rootPath.
     */
    public static File createNestedFile(String rootPath, String fileName) {
        String[] split = fileName.split("/");
        File rootFile = new File(rootPath);
        File tempFile = rootFile;
        // split drops trailing empty strings, so a name made only of slashes gives length 0, and
        // the method returns rootPath itself. "a/b/c.apk" gives three parts, and the first two
        // become folders.
        if (split.length >= 1) {
            // 大于1表示有父类目录
            for (int i = 0; i < split.length - 1; i++) {
                String substr = split[i];
                try {
                    // 仍然是先转8859编码
                    substr = new String(substr.getBytes("8859_1"), "");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                tempFile = new File(tempFile, substr);
            }
            if (AppState.trackerEnabled)
                Log.d("upZipFile", "" + tempFile);

            // 创建文件
            String string = split[split.length - 1];
            try {
                string = new String(string.getBytes("8859_1"), "");
                if (AppState.trackerEnabled)
                    Log.d("upZipFile", "substr = " + string);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            File targetFile = new File(tempFile, string);
            // The containment check runs before mkdirs, so a rejected name creates no folders.
            if (!isInsideFolder(rootFile, targetFile)) {
                throw new IllegalArgumentException("Zip entry outside of target folder: " + fileName);
            }

            // 创建父类目录
            if (!tempFile.exists()) {
                // mkdirs creates every missing folder in the chain. Its result is not checked, so
                // a failure shows up later, when the FileOutputStream is opened.
                tempFile.mkdirs();
            }
            tempFile = targetFile;
            if (AppState.trackerEnabled)
                Log.d("upZipFile", "" + tempFile);
            return tempFile;

        }

        return tempFile;
    }


    /**
     * Sets AppState.configReadyFlag and sends the start-game broadcast before trying the launch,
     * so both happen even if the launch fails.
     */
    public static void launchApp(Context ctx, String appname) {
        AppState.configReadyFlag = true;
        sendStartGameEvent(ctx, appname);
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry. The
            // resulting NullPointerException is caught and printed, and nothing is started.
            Intent kandroid = ctx.getPackageManager().getLaunchIntentForPackage(appname);
            kandroid.addCategory(Intent.CATEGORY_LAUNCHER);
            kandroid.setAction(Intent.ACTION_MAIN);
            // setFlags replaces any flags the launch intent had with just FLAG_ACTIVITY_NEW_TASK,
            // which a non-Activity context needs in order to start an activity.
            kandroid.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(kandroid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the icon location as BackgroundTable.thumbUrl + pkg + ".png", so thumbUrl must end
     * with a separator for the result to name a file inside it.
     */
    public static String getIconPath(String pkg) {
        return BackgroundTable.thumbUrl
                + pkg + ".png";
    }

    /**
     * Does nothing when targetPath already exists. The PNG is first written to a temporary file
     * named from BackgroundTable.defaultLabel. It is renamed onto targetPath only if compression
     * succeeded, so targetPath only ever receives a fully written file.
     */
    public static void saveIconToFile(BitmapDrawable bitmapdrawable, String pkg, String targetPath) {
        if (!(new File(targetPath)).exists()) {
            String thumbTemp = null;
            try {
                Bitmap bitmap = bitmapdrawable.getBitmap();
                thumbTemp = BackgroundTable.defaultLabel
                        + pkg + ".png";
                File temp = new File(thumbTemp);
                BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(temp));
                // Quality 100 is passed, but PNG is lossless, so the quality value has no effect.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedoutputstream)) {
                    bufferedoutputstream.flush();
                    bufferedoutputstream.close();
                    temp.renameTo(new File(targetPath));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks the package up by name and saves its icon to targetPath unless that file already
     * exists. Unlike saveIconToFile, it renames the temporary file even when compression fails.
     */
    public static void saveAppIconByPackage(Context ctx, String pkg, String targetPath) {
        if (!(new File(targetPath)).exists()) {
            PackageManager packagemanager = ctx.getPackageManager();
            String thumbTemp = null;
            try {
                PackageInfo packageinfo = packagemanager.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
                // The cast fails for icons that are not BitmapDrawable, such as adaptive icons.
                // That exception, like a missing package, is swallowed without any log.
                BitmapDrawable bitmapdrawable = (BitmapDrawable) packageinfo.applicationInfo.loadIcon(packagemanager);
                Bitmap bitmap = bitmapdrawable.getBitmap();
                thumbTemp = BackgroundTable.defaultLabel
                        + pkg + ".png";
                File temp = new File(thumbTemp);
                BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(new FileOutputStream(temp));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedoutputstream);
                bufferedoutputstream.flush();
                bufferedoutputstream.close();
                temp.renameTo(new File(targetPath));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads the label, package name and icon from an APK file that is not installed, and wraps
     * them with path and extra in an AppInfo.
     */
    public static AppInfo createAppInfo(Context context, String path, String extra) {
        String packName = "";
        // Fallback name for when the archive cannot be parsed: "/sd/My.apk" gives "My". In that
        // case packName and icon keep their initial literals.
        String appName = new File(path).getName().replace(".apk", "");
        String icon = "";
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing sourceDir and publicSourceDir at the archive lets PackageManager load the
            // label and icon from that file instead of from an installed copy.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            appName = packageManager.getApplicationLabel(appInfo).toString();
            packName = appInfo.packageName;
            String versionName = info.versionName;
            Drawable loadIcon2 = packageManager.getApplicationIcon(appInfo);
            // The icon path comes from getIconPath; saveIconToFile writes a file there only if
            // none exists yet.
            icon = getIconPath(packName);
            if (null != loadIcon2)
                try {
                    // A non-bitmap icon throws ClassCastException here, which is swallowed, so
                    // icon can point at a path with no file.
                    saveIconToFile((BitmapDrawable) loadIcon2, packName, icon);
                } catch (Exception e) {
                }
        }
        return new AppInfo(appName, packName, path, icon, extra);
    }

    /**
     * First runs a command built from a literal and the path, ignoring any failure to start it. It
     * then opens the system package installer, but only for an existing file whose name ends in
     * .apk in any letter case.
     */
    public static void installApk(Context context, String path) {
        try {
            try {
                String cmd = "" + path;
                Runtime.getRuntime().exec(cmd);
            } catch (IOException e) {
                e.printStackTrace();
            }
            File file = new File(path);
            if (file.exists() && path.toLowerCase().endsWith(".apk")) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                // The MIME type application/vnd.android.package-archive routes the view intent to
                // the package installer.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears the old list first, so a failed query leaves the cache empty rather than stale. On
     * success the field is replaced by the list PackageManager returns.
     */
    public static void refreshInstalledPackages(Context context) {
        try {
            installedPackages.clear();
            PackageManager pm = context.getPackageManager();
            // Flag 0 fetches basic PackageInfo only, which is enough for the package-name tests.
            installedPackages = pm.getInstalledPackages(0);
        } catch (Exception ignored) {

        }
    }

    /**
     * Looks only at the top task. Returns true when its top activity belongs to another package,
     * and false when this app is on top or no task is reported.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            Log.i("isApplicationBroughtToBackground", topActivity.getPackageName());
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Requires the active network to be both available and connected. "connectivity" is the value
     * of Context.CONNECTIVITY_SERVICE. Any failure is printed and gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService("connectivity");
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            if ((networkInfo != null)
                    && (networkInfo.isAvailable())
                    && (networkInfo.isConnected())) {
                connected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connected;
    }

    /**
     * Opens this app's details page in Settings. If no activity handles it, falls back to
     * openSettings, and from there to goHome.
     */
    public static void openAppDetailsSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openSettings(context);
        }
    }

    /**
     * Only ActivityNotFoundException triggers the goHome fallback; other exceptions reach the
     * caller.
     */
    public static void openSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (ActivityNotFoundException e) {
            goHome(context);
        }
    }

    /**
     * On any failure, shows a long toast asking the user to turn on developer options by hand in
     * Settings. It then tries the main settings screen and ignores a second failure.
     */
    public static void openDeveloperSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        } catch (Exception e) {
            Toast.makeText(context, "开发者选项开启失败，请到设置中手动开启", Toast.LENGTH_LONG).show();
            try {
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Starts the home screen in a new task; a missing home activity is ignored.
     */
    public static void goHome(Context context) {
        try {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Returns the UMENG_CHANNEL meta-data value, or the four-letter text "null" when it is absent,
     * never a Java null.
     */
    public static String getUmengChannel(Context context) {
        String channelId = readMetaData(context, "UMENG_CHANNEL");
        return channelId == null ? "null" : channelId;
    }

    /**
     * Returns null when the key is absent. A missing metaData bundle throws NullPointerException
     * inside the try, which also ends in null.
     */
    private static String readMetaData(Context context, String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object out = appInfo.metaData.get(key);
            if (out != null) {
                return out.toString();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean matchesBrand() {
        return Build.MANUFACTURER.toLowerCase().contains("");
    }

    /**
     * Case-insensitive substring test on Build.MANUFACTURER, so upper-case and mixed-case
     * manufacturer strings match too.
     */
    public static boolean isVivo() {
        return Build.MANUFACTURER.toLowerCase().contains("vivo");
    }

    /**
     * Same case-insensitive substring test on Build.MANUFACTURER.
     */
    public static boolean isOppo() {
        return Build.MANUFACTURER.toLowerCase().contains("oppo");
    }

    /**
     * Checks Build.PRODUCT against two literals in order; the first match wins, and no match
     * returns 0.
     */
    public static int getRomType() {
        int type = 0;
        String prop = Build.PRODUCT;
        if (prop.contains(""))
            type = 1;
        else if (prop.contains(""))
            type = 4;
        return type;
    }

    /**
     * Moves srcPath into destPath, keeping its name: ("/a/b", "/c") produces "/c/b". Directories
     * are handled recursively and then deleted. A file already at the destination is deleted
     * before the source is renamed onto it. Moves use File.renameTo, so they only work within one
     * filesystem.
     */
    public static void moveFolderOrFile(String srcPath, String destPath) {
        try {
            File srcFile = new File(srcPath);
            File destDir = new File(destPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            // destPath is rebuilt to name the moved item itself; the recursive call passes this
            // new path as the parent for each subfolder.
            destPath = destPath + File.separator + srcFile.getName();
            File destFile = new File(destPath);
            if (srcFile.isDirectory()) {
                if (!destFile.exists()) {
                    destFile.mkdirs();
                }
                File[] files = srcFile.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        Log.e("move file", "" + files[i].getName());
                        if (files[i].isDirectory()) {
                            moveFolderOrFile(files[i].getPath(), destPath);
                            files[i].delete();
                        }
                        String saveFileName = destFile.getPath() + File.separator + files[i].getName();
                        File saveFile = new File(saveFileName);
                        if (saveFile.exists()) {
                            saveFile.delete();
                        }
                        files[i].renameTo(saveFile);
                    }
                    // The source folder is deleted after its children are moved. File.delete only
                    // removes an empty folder, so anything left behind keeps the folder in place.
                    srcFile.delete();
                }
            } else {
                srcFile.renameTo(new File(destPath));
            }
        } catch (Exception e) {
            Log.e("MoveFolderAndFile", "error in rename");
            e.printStackTrace();
        }
    }

    /**
     * Opens a specific security-center activity by explicit component. Only
     * ActivityNotFoundException leads to openSettings; other failures reach the caller.
     */
    public static void openMiuiSecurityCenter(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.MainAcitivty");
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openSettings(context);
        }
    }

    /**
     * Launch by explicit component; any exception, including SecurityException, falls back to
     * goHome.
     */
    public static void openVivoPermissionSettings(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName("",
                    "com.iqoo.secure.safeguard.PurviewTabActivity");
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception e) {
            goHome(context);
        }
    }

    /**
     * Requires SDK_INT of 26 or higher in addition to the manufacturer test.
     */
    public static boolean isOppoAboveOreo() {
        if (Build.MANUFACTURER.toLowerCase().contains("") && android.os.Build.VERSION.SDK_INT >= 26) {
            return true;
        }
        return false;
    }

    /**
     * Opens the floating-window list screen by explicit component and falls back to goHome on any
     * failure.
     */
    public static void openColorOsFloatSettings(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception e) {
            goHome(context);
        }
    }

    /**
     * Broadcasts action check_floating_authority with the package under "pkg". The intent action
     * is tormeren_floating_server_event, which differs from the tormeren_floating_service_event
     * used by sendStartGameEvent and stopKeyMappingService.
     */
    public static void sendCheckFloatingAuthority(Context context, String apkName) {
        Intent startGameevent = new Intent("tormeren_floating_server_event");
        startGameevent.putExtra("action", "check_floating_authority");
        startGameevent.putExtra("pkg", apkName);
        context.sendBroadcast(startGameevent);
    }

    /**
     * True when an existing regular file was found and delete was called, whatever delete
     * returned. Directories and missing paths give false.
     */
    public static boolean deleteFile(String fileName) {
        try {
            File file = new File(fileName);
            if (file.isFile() && file.exists()) {
                file.delete();
                return true;
            }
        } catch (Exception e) {
            if (e != null)
                Log.e("Utils_Main_.deleteFile", e.toString());
        }
        return false;
    }

    /**
     * Copies the trimmed text with the older android.content.ClipboardManager.setText; a null text
     * throws NullPointerException.
     */
    public static void copyToClipboard(String text, Context context) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text.trim());
    }

    /**
     * Decodes version into four 4-bit fields exactly as formatVersionParts does, and returns true
     * only when the result is lower than 7.0.1.6. Equal or higher versions give false, as does any
     * field that does not parse as a decimal after normalizeLowerCase.
     */
    public static boolean isVersionBelowTarget(int version) {
        boolean canMigrate = false;
        String ver = "7.0.1.6";
        String subver1 = "";
        String subver2 = "";
        String subver3 = "";
        String subver4 = "";
        int first = version / 256;
        int remainder = version % 256;
        subver1 = Integer.toHexString(first / 16);
        subver2 = Integer.toHexString((version / 256) % 16);
        subver3 = Integer.toHexString(remainder / 16);
        subver4 = Integer.toHexString(remainder % 16);
        ver = normalizeLowerCase(subver1) + "." + normalizeLowerCase(subver2) + "."
                + normalizeLowerCase(subver3) + "." + normalizeLowerCase(subver4);
        // Logs the decoded version through LogUtil.
        LogUtil.logDebug(((normalizeLowerCase(subver1) + "." + normalizeLowerCase(subver2) + "." + normalizeLowerCase(subver3) + "." + normalizeLowerCase(subver4))));
        try {
            ArrayList<Integer> curVal = new ArrayList<Integer>();
            curVal.add(Integer.parseInt(normalizeLowerCase(subver1)));
            curVal.add(Integer.parseInt(normalizeLowerCase(subver2)));
            curVal.add(Integer.parseInt(normalizeLowerCase(subver3)));
            curVal.add(Integer.parseInt(normalizeLowerCase(subver4)));
            ver = "7.0.1.6";
            ArrayList<Integer> newVal = new ArrayList<Integer>();
            String[] vers = ver.split("\\.");
            for (int i = 0; i < vers.length; i++) {
                newVal.add(Integer.parseInt(vers[i]));
            }

            for (int i = 0; i < curVal.size(); i++) {
                int newVer = newVal.get(i);
                int curVer = curVal.get(i);
                if (curVer > newVer) {
                    return false;
                } else if (curVal.get(i) != newVal.get(i)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when all four fields equal the target or parsing failed; canMigrate never
        // changes, so both cases give false.
        return canMigrate;
    }

    /**
     * Reads the eth0 address from sysfs with cat and returns the first line, trimmed. Returns null
     * when the process prints nothing or cannot be started.
     */
    public static String getEth0MacAddress(Context context) {
        String macSerial = null;
        String line = "";
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address ");
            InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
            LineNumberReader lineReader = new LineNumberReader(streamReader);
            // The loop ends at the first non-null line or at the end of the stream.
            while (null != line) {
                line = lineReader.readLine();
                if (line != null) {
                    macSerial = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Uses the Wi-Fi MAC from WifiManager, and only falls back to the eth0 file when that is null.
     */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String mac = wifiManager.getConnectionInfo().getMacAddress();
        return mac == null ? getEth0MacAddress(context) : mac;
    }

    /**
     * Tries the telephony device id first, and the SIM serial when that is null or empty. Any
     * exception, such as a missing permission, keeps whatever value was reached, so the result can
     * be null or the initial literal.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
            if (isEmpty(deviceId)) {
                deviceId = telephonyManager.getSimSerialNumber();
            }
        } catch (Exception ignored) {

        }
        return deviceId;
    }

    /**
     * Prefers the MAC address, and falls back to getDeviceId when the MAC is null or equals one of
     * the listed literals. Returns defaultId when the result is still null or equals the last
     * literal tested.
     */
    public static String getDeviceUniqueId(Context context, String defaultId) {
        String id = getMacAddress(context);
        if (id == null || id.equals("") || id.equals("") || id.equals("")) {
            id = getDeviceId(context);
        }
        return id != null && !id.equals("") ? id : defaultId;
    }

    /**
     * Uses DeviceExtras.deviceMac as the last-resort id.
     */
    public static String getDeviceUniqueIdDefault(Context context) {
        return getDeviceUniqueId(context, DeviceExtras.deviceMac);
    }


    /**
     * Opens the system uninstall prompt for packageName. With waitForUninstall set, the calling
     * thread then sleeps in 2-second steps until this app's activity is back on top, with no time
     * limit. Calling it that way on the main thread would block the UI.
     */
    public static void uninstallApp(Context context, String packageName, boolean waitForUninstall) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("package:");
            sb.append(packageName);
            Uri packageUri = Uri.parse(sb.toString());//这个是包名
            Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
            context.startActivity(intent);
        } catch (Exception ex) {
            Log.e("uninstall apk", ex.toString());
        }


        if (waitForUninstall) {
            while (true) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!isAppInBackground(context)) {
                    break;
                }
            }
        }
    }


    /**
     * The String parameter is the source label passed to BehaviorTracker.reportEvent together with
     * the exit-key-mapping event text. It then broadcasts reset_server, calls
     * ServerManager.prepare and clears tcpip_have_able_to_active in sp_name_main. Finally it shows
     * a toast saying the key-mapping service and lobby are about to exit, and posts ExitRunnable
     * one second later.
     */
    public static void stopKeyMappingService(String context) {
        BehaviorTracker.getInstance().reportEvent(context, "退出按键映射");
        Intent stopServer = new Intent("tormeren_floating_service_event");
        stopServer.putExtra(
                "action", "reset_server");
        // Sends through the application context held by AppState, so AppState.appContext must
        // already be set.
        AppState.appContext.sendBroadcast(stopServer);
        ServerManager.prepare();
        SharedPreferences sp = AppState.appContext.getSharedPreferences(
                "sp_name_main", Context.MODE_APPEND);
        sp.edit().putBoolean("tcpip_have_able_to_active", false).commit();
        com.tormeren.broadcast.AppUtils.showToast("即将退出按键映射服务和大厅");
        // new Handler() binds to the calling thread's Looper, so the caller's thread must have
        // one, such as the main thread. ExitRunnable then runs on that thread after 1000 ms.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new ExitRunnable(), 1000);
    }

    /**
     * The end of stopKeyMappingService, for callers that already sent reset_server and called
     * ServerManager.prepare().
     */
    public static void exitKeyMapping(Context context) {
        // Uses the caller's context rather than AppState.appContext, but writes the same
        // preference and schedules the same delayed ExitRunnable on the calling thread's Looper.
        SharedPreferences sp = context.getSharedPreferences(
                "sp_name_main", Context.MODE_APPEND);
        sp.edit().putBoolean("tcpip_have_able_to_active", false).commit();
        com.tormeren.broadcast.AppUtils.showToast("即将退出按键映射服务和大厅");
        Handler mHandler = new Handler();
        mHandler.postDelayed(new ExitRunnable(), 1000);
    }

    /**
     * Reports a failed step of the key-mapping test with the device data.
     */
    public static void handleTestAbnormal(Context context) {
        // Sends only manufacturer, model and app version, without the Android release.
        reportEventWithDevice(context, "KeyMappingTestAbnormal");
    }

    /**
     * Fake bold makes the paint draw a synthetic bold stroke from the current typeface instead of
     * switching to a bold font face.
     */
    public static void applyTextStyle(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * Builds the same three-field map as reportEventWithDeviceInfo and sends it under the given
     * event id.
     */
    public static void reportEventWithDevice(Context context, String event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", com.tormeren.broadcast.AppUtils.getAppVersion());
        MobclickAgent.onEvent(context, event, map);
    }
}
