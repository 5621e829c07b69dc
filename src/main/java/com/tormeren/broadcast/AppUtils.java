/*
 * Static helpers used across the app. They store feature flags, tutorial states, the rotation type
 * and per-package strategy data in SharedPreferences. Floating-service commands go out as
 * broadcasts under the single "tormeren_floating_service_event" action, with the command named in
 * an "action" extra. Device identifiers and versions are gathered for analytics events and for log
 * uploads through Volley. For strategies, cacheStrategy stores the latest data and sets a
 * per-package count, which incrementStrategyCount and getStrategyCount then read and advance. Most
 * methods read AppState.appContext, so it must be set before they are called.
 */
package com.tormeren.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.motionelf.ConnectionState;
import com.android.motionelf.FloatingWindow;
import com.android.motionelf.GamepadState;
import com.tormeren.floating.FloatingConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    /**
     * One Toast reused by showToast, so a new message replaces the text instead of stacking
     * toasts; it is created lazily on the first call.
     */
    protected static Toast toast = null;
    private static long lastShowTime = 0;
    private static long currentShowTime = 0;
    /**
     * Text last applied through setText; showToast compares against it to decide whether to change
     * the text.
     */
    private static String lastToastMessage;

    public static int tutorialMode = 0;
    public static int mappingMode = 0;

    /**
     * Last peripheral type forwarded by syncPeripheralType; because it starts at 0, a first sync
     * that sees 0 sends nothing.
     */
    private static int peripheralType = 0;

    /**
     * Parses json whose "data" field is itself JSON text, caches that inner object under pkgName
     * and returns the raw "data" text. The count is reset to -1 when show is 1, or set to 4
     * otherwise, but only when nothing was cached or the new date is numerically greater. A
     * JSONException returns null with nothing stored; a non-numeric date throws
     * NumberFormatException out of the method.
     */
    public static String cacheStrategy(String json, String pkgName) {
        String res = null;
        JSONObject object;
        try {
            object = new JSONObject(json);
            JSONObject fixedObject = new JSONObject(object.getString("data"));
            if (fixedObject != null) {
                SharedPreferences sp = AppState.appContext.getSharedPreferences("FloatingGameStrategy", 0);
                String subData = sp.getString(pkgName, null);
                if (subData != null) {
                    JSONObject jObject = new JSONObject(subData);
                    int fileDate = Integer.valueOf(fixedObject.getString("date")).intValue();
                    int oldDate = Integer.valueOf(jObject.getString("date")).intValue();
                    // Example: cached date 20, new date 21 and show 0 sets the count to 4; a new
                    // date of 20 leaves the count unchanged and only replaces the cached text.
                    if (fileDate > oldDate) {
                        if (fixedObject.getInt("show") == 1) {
                            resetStrategyCount(pkgName);
                        } else {
                            markStrategyCountFour(pkgName);
                        }
                    }
                } else if (fixedObject.getInt("show") == 1) {
                    resetStrategyCount(pkgName);
                } else {
                    markStrategyCountFour(pkgName);
                }
                // Written on every successful parse, so the cache holds the latest received
                // strategy even when its date is not newer.
                Editor sharedata = sp.edit();
                sharedata.putString(pkgName, fixedObject.toString());
                sharedata.commit();
                res = object.getString("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns the inner "data" JSON text last stored by cacheStrategy, or null if none was stored.
     */
    public static String getCachedStrategy(String pkgName) {
        return AppState.appContext.getSharedPreferences("FloatingGameStrategy", 0).getString(pkgName, null);
    }

    /**
     * Uses a store separate from the cached strategy text; cacheStrategy calls this when show is
     * not 1.
     */
    public static void markStrategyCountFour(String pkgName) {
        Editor sharedata = AppState.appContext.getSharedPreferences("FloatingGameStrategy_Count", 0).edit();
        sharedata.putInt(pkgName, 4);
        sharedata.commit();
    }

    /**
     * -1 is also what getStrategyCount returns for a missing key, so a reset package reads the
     * same as one never counted.
     */
    public static void resetStrategyCount(String pkgName) {
        Editor sharedata = AppState.appContext.getSharedPreferences("FloatingGameStrategy_Count", 0).edit();
        sharedata.putInt(pkgName, -1);
        sharedata.commit();
    }

    public static void incrementStrategyCount(String pkgName) {
        SharedPreferences sp = AppState.appContext.getSharedPreferences("FloatingGameStrategy_Count", 0);
        Editor sharedata = sp.edit();
        // Missing and reset entries both read -1 and restart at 1; otherwise the stored count
        // grows by one, e.g. 4 becomes 5.
        int count = sp.getInt(pkgName, -1);
        if (count == -1) {
            sharedata.putInt(pkgName, 1);
        } else {
            sharedata.putInt(pkgName, count + 1);
        }
        sharedata.commit();
    }

    public static int getStrategyCount(String pkgName) {
        SharedPreferences sp = AppState.appContext.getSharedPreferences("FloatingGameStrategy_Count", 0);
        // The value is read twice, once for the log line and once for the result.
        Log.e("mydatatest", "Count" + sp.getInt(pkgName, -1));
        return sp.getInt(pkgName, -1);
    }

    /**
     * Defaults to off when never set.
     */
    public static boolean isMacroEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("APP_MANAGE_SHARE", 0);
        return sp.getBoolean("FUNCTION_MACRO", false);
    }

    /**
     * Defaults to on when never set, unlike the macro flag.
     */
    public static boolean isOtgEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("APP_MANAGE_SHARE", 0);
        return sp.getBoolean("FUNCTION_OTG", true);
    }

    /**
     * The type is committed synchronously before the broadcast, so a receiver of
     * set_rotation_event that calls getRotationType already sees it; the value also rides in the
     * "extra" extra.
     */
    public static void setRotation(int rotation) {
        setSfRotationType(rotation);
        Intent intent = new Intent();
        intent.setAction("tormeren_floating_service_event");
        intent.putExtra("action", "set_rotation_event");
        intent.putExtra("extra", rotation);
        AppState.appContext.sendBroadcast(intent);
    }

    /**
     * -1 until setSfRotationType has run once.
     */
    public static int getRotationType() {
        SharedPreferences sp = AppState.appContext.getSharedPreferences("APP_MANAGE_SHARE", 0);
        return sp.getInt("SF_ROTATION_TYPE", -1);
    }

    /**
     * Besides persisting the type, copies it into FloatingConfig.connectionType and sets
     * FloatingConfig.isRepackageActive for in-process readers.
     */
    public static void setSfRotationType(int type) {
        FloatingConfig.connectionType = type;
        FloatingConfig.isRepackageActive = true;
        Editor sharedata = AppState.appContext.getSharedPreferences("APP_MANAGE_SHARE", 0).edit();
        sharedata.putInt("SF_ROTATION_TYPE", type);
        sharedata.commit();
    }

    /**
     * True until markFirstGameStarted commits false; one app-wide flag, not per package.
     */
    public static boolean isFirstGameStart() {
        SharedPreferences sp = AppState.appContext.getSharedPreferences("MyAppFirstGameStart", 0);
        return sp.getBoolean("state", true);
    }

    public static void markFirstGameStarted() {
        Editor sharedata = AppState.appContext.getSharedPreferences("MyAppFirstGameStart", 0).edit();
        sharedata.putBoolean("state", false);
        sharedata.commit();
    }

    public static void setFirstGameTutorialFlag(Context context, String packageName, boolean state) {
        SharedPreferences sp = context.getSharedPreferences("APP_MANAGE_SHARE", 0);
        // The key is per package, e.g. com.example.game gives
        // FIRST_GAME_TUTORIAL_FLAG_com.example.game.
        String keyTag = String.format("FIRST_GAME_TUTORIAL_FLAG_%s", new Object[]{packageName});
        Editor sharedata = sp.edit();
        sharedata.putBoolean(keyTag, state);
        sharedata.commit();
    }

    public static boolean isSgamePackage(String packageName) {
        // Prefix match, so suffixed package variants count too; null gives false.
        return packageName != null && packageName.startsWith("com.tencent.tmgp.sgame");
    }

    public static boolean isPubgPackage(String packageName) {
        // Needs a non-null name; one family matches by substring, the other only exactly.
        return packageName.contains("com.tencent.tmgp.pubgmhd") || packageName.equals("com.tencent.ig");
    }

    public static boolean isEmptyString(String str) {
        // A whitespace-only string is not treated as empty.
        return str == null || str.equals("");
    }

    public static void startFloatingWindow(Context context, Bundle bundle) {
        // lastSyncTime is stamped on every start request, whether or not the service is already
        // running.
        AppState.lastSyncTime = System.currentTimeMillis();
        Intent intentFloatingWindow = new Intent(context, FloatingWindow.class);
        intentFloatingWindow.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentFloatingWindow.putExtras(bundle);
        context.startService(intentFloatingWindow);
    }

    public static void startKeyMapping() {
        // driverType is already 0 when the start request carrying "startKeyMapping" is sent.
        DeviceExtras.driverType = 0;
        Bundle bundle = new Bundle();
        bundle.putString("action", "startKeyMapping");
        startFloatingWindow(AppState.appContext, bundle);
    }

    public static void postRequest(String url, Map<String, String> map) {
        // Fire-and-forget: both listeners ignore the outcome, and MapPostRequest returns the
        // caller's map itself as the form parameters.
        MapPostRequest stringRequest = new MapPostRequest(1, url, new LogSuccessListener(), new LogErrorListener(), map);
        AppState.requestQueue.add(stringRequest);
    }

    public static String getAppVersion() {
        String version = "";
        PackageManager manager = AppState.appContext.getPackageManager();
        try {
            // Falls back to "" when the lookup throws.
            version = manager.getPackageInfo(AppState.appContext.getPackageName(), 16384).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * A new text is applied with setText and shown at once; the same text as last applied is shown
     * again only if currentShowTime exceeds lastShowTime. The first call does not record its text,
     * so the second call always takes the replace branch.
     */
    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AppState.appContext, msg, 0);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentShowTime = System.currentTimeMillis();
            if (msg.equals(lastToastMessage)) {
                if (currentShowTime - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastToastMessage = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        lastShowTime = currentShowTime;
    }

    /**
     * Tries the telephony device id, then the SIM serial when that is null or "". Any exception,
     * such as a missing permission, is swallowed and the value reached so far is returned: "",
     * null or an id.
     */
    public static String getDeviceId(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            imei = tm.getDeviceId();
            if (isEmptyString(imei)) {
                imei = tm.getSimSerialNumber();
            }
        } catch (Exception e) {
        }
        return imei;
    }

    public static String getDeviceBrandInfo() {
        String result = "";
        // Builds e.g. "Acme@acme_prod@A1" from brand, product and model.
        result = (result + Build.BRAND) + "@";
        result = (result + Build.PRODUCT) + "@";
        return result + Build.MODEL;
    }

    public static void syncPeripheralType() {
        // DeviceExtras is updated on every call; the service is notified only when the value
        // differs from the last one seen here.
        DeviceExtras.peripheralType = ConnectionState.peripheralType;
        if (peripheralType != ConnectionState.peripheralType) {
            // The cached value changes even when FloatingWindow.instance is null, so such a change
            // is not sent again on a later call.
            peripheralType = ConnectionState.peripheralType;
            if (FloatingWindow.instance != null) {
                LogUtil.logDebug("peripheralType " + peripheralType + " updateFrameHandle.sendEmptyMessage(10)");
                // Notifies in this order: a start request to the com.tormeren.floating
                // FloatingWindow service with type 500 and the new peripheral type, a broadcast of
                // all gamepad state, then message 10 to the game handler.
                Intent i = new Intent(FloatingWindow.instance, com.tormeren.floating.FloatingWindow.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("type", 500);
                i.putExtra("peripheral_type", ConnectionState.peripheralType);
                FloatingWindow.instance.startService(i);
                GamepadState.broadcastAllState();
                FloatingWindow.instance.gameHandler.sendEmptyMessage(10);
            }
        }
    }

    public static boolean isVivoModel() {
        // Substring match on Build.MODEL, so suffixed variants of the two model names also match.
        return Build.MODEL.contains("vivo X21") || Build.MODEL.contains("vivo Y85");
    }

    /**
     * Convert byte[] to hex string.这里我们可以将byte转换成int，然后利用Integer.toHexString(int)来转换成16进制字符串。
     *
     * @param src byte[] data
     * @return hex string
     */
    public static String bytesToHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not "".
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            // Each byte becomes two lowercase hex digits and a comma, trailing comma included:
            // {0x0A, (byte)0xFF} gives "0a,ff,".
            stringBuilder.append(hv).append(",");
        }
        return stringBuilder.toString();
    }

    public static int getDeviceType() {
        // Returned when nothing matches, and also for a "wee" name without a "2".
        int retType = 2;

        // gamepadName must be non-null. Checks run in order, so the first match wins: a name
        // containing both "x8" and "apex" gives 0.
        String name = DeviceExtras.gamepadName.toLowerCase();

        if (name.contains("x8")) {
            retType = 0;
        } else if (name.contains("x9")) {
            retType = 1;
        } else if (name.contains("wee") && !name.contains("2")) {
            retType = 2;
        } else if (name.contains("wee") && name.contains("2")) {
            retType = 4;
        } else if (name.contains("apex")) {
            retType = 3;
        } else if (name.contains("q1")) {
            retType = 5;
        }
        return retType;
    }

    public static String md5(String input) {

        char hexDigits[] = {        // 用来将字节转换成 16 进制表示的字符
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};

        String resultString = null;
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            byte[] strTemp = input.getBytes();         // 将字符串转换成 byte 数组
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");  // MessageDigest 获得 MD5 摘要算法的 MessageDigest 对象
            mdTemp.update(strTemp);            // 用原始的 byte 数据更新摘要
            byte[] md = mdTemp.digest();               // 得到摘要

            // 每一个byte 有 8 个位，用16进制表示将占 2 个字符
            int j = md.length;         // 将需要计算的 byte 数组的长度赋值给 j
            char str[] = new char[j * 2];     // 存放结果的字符数组，长度为字节数的 2 倍
            int k = 0;         // 设置一个累计的计算器

            for (int i = 0; i < j; i++) { // 对所有的字节进行操作

                byte byte0 = md[i];

                // The byte is sign-extended before the shift, and the mask keeps only the high
                // nibble: 0xAB (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA, masks to 0xA giving
                // 'a', then 'b' from the low nibble.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取高 4 位

                str[k++] = hexDigits[byte0 & 0xf]; // 逻辑与 0xf  -- 然后在分别将得到的两个值用作  hexDigits 的下标，获得对应的 16 进制的表示字符
            }

            resultString = new String(str);            // 把结果的 char 数组， 转换成字符串
        } catch (Exception e) {
        }

        // 32 lowercase hex characters on success; null if anything throws, including a null input.
        return resultString;
    }

    public static String getMetaData(String name) {
        String str = null;
        try {
            // Any failure, including an application with no meta-data bundle, yields null instead
            // of an exception.
            Object object = AppState.appContext.getPackageManager().getApplicationInfo(AppState.appContext.getPackageName(), 128).metaData.get(name);
            if (object != null) {
                str = object.toString();
            }
        } catch (Exception e) {
        }
        return str;
    }

    public static String getChannel(Context context) {
        String channel = getMetaData("UMENG_CHANNEL");
        // An absent channel yields the four-letter text "null", never a Java null.
        return channel == null ? "null" : channel;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Formats the hardware address of the interface holding the first non-loopback IPv4 address as
     * uppercase, dash-separated hex, e.g. 0a 1b 2c 3d 4e 5f gives "0A-1B-2C-3D-4E-5F".
     */
    public static String getMacAddress3() {
        String macSerial = null;
        try {
            macSerial = "";
            if (Build.VERSION.SDK_INT > 8) {
                InetAddress localIP = getLocalInetAddress();
                if (localIP != null) {
                    byte[] by = NetworkInterface.getByInetAddress(localIP).getHardwareAddress();
                    StringBuffer buff = new StringBuffer();
                    for (int i = 0; i < by.length; i++) {
                        if (i != 0) {
                            buff.append('-');
                        }
                        String s = Integer.toHexString(by[i] & 255);
                        if (s.length() == 1) {
                            // Pads single digits: 0x0a gives "a", padded to "0a".
                            s = 0 + s;
                        }
                        buff.append(s);
                    }
                    macSerial = buff.toString().toUpperCase();
                }
            }
        } catch (Exception e) {
        }
        // Still "" when there is no IPv4 address, the interface has no hardware address or any
        // step throws; the fallback uses colons, unlike the dashed format.
        if (macSerial.equals("")) {
            return "80:80:80:80:80:80";
        }
        return macSerial;
    }

    // Returns the first non-loopback IPv4 address, or null if there is none.
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                Enumeration<InetAddress> en_ip = ((NetworkInterface) en_netInterface.nextElement()).getInetAddresses();
                while (true) {
                    if (!en_ip.hasMoreElements()) {
                        break;
                    }
                    InetAddress ipAddress = (InetAddress) en_ip.nextElement();
                    // Text without ':' is taken as IPv4, which skips IPv6 addresses.
                    if (!ipAddress.isLoopbackAddress() && ipAddress.getHostAddress().indexOf(":") == -1) {
                        ip = ipAddress;
                        return ip;
                    }
                }
            }
        } catch (SocketException e) {
        }
        // null when no interface qualifies or enumeration throws SocketException.
        return ip;
    }

    public static String formatVersion(int protocolVersion) {
        return "V" + toDottedVersion(protocolVersion);
    }

    public static String toDottedVersion(int low) {
        int high = low / 256;
        low %= 256;
        String s1 = Integer.toHexString(low / 16);
        String s2 = Integer.toHexString(low % 16);
        String s3 = Integer.toHexString(high / 16);
        String s4 = Integer.toHexString(high % 16);
        s1 = hexLetterToNumber(s1);
        s2 = hexLetterToNumber(s2);
        s3 = hexLetterToNumber(s3);
        s4 = hexLetterToNumber(s4);
        return s3 + "." + s4 + "." + s1 + "." + s2;
    }

    /**
     * Only a single hex letter is converted; any other text, digits or "10" included, comes back
     * unchanged.
     */
    public static String hexLetterToNumber(String input) {
        if (input.toLowerCase().equals("a")) {
            input = "10";
        } else if (input.toLowerCase().equals("b")) {
            input = "11";
        } else if (input.toLowerCase().equals("c")) {
            input = "12";
        } else if (input.toLowerCase().equals("d")) {
            input = "13";
        } else if (input.toLowerCase().equals("e")) {
            input = "14";
        } else if (input.toLowerCase().equals("f")) {
            input = "15";
        }
        return input;
    }

    public static String getMac(Context context) {
        return getMacAddressOrDefault(context, DeviceExtras.deviceMac);
    }

    /**
     * The first choice is the telephony id from getDeviceId, then the Wi-Fi or ethernet address.
     * Empty results and the 00:00:00:00:00:00 or 02:00:00:00:00:00 placeholders fall back to
     * defaultMacAddress.
     */
    public static String getMacAddressOrDefault(Context context, String defaultMacAddress) {
        String res;

        res = getDeviceId(context);
        if (isEmptyString(res)) {
            res = getWifiMac(context);
        }

        if (isEmptyString(res) || res.equals("00:00:00:00:00:00") || res.equals("02:00:00:00:00:00")) {
            res = defaultMacAddress;
        }

        return res;
    }

    public static String getWifiMac(Context context) {
        String res = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();

        // The ethernet lookup runs only when Wi-Fi gives null, not for a placeholder;
        // getMacAddressOrDefault screens those.
        if (res == null) {
            res = getEthernetMac(context);
        }

        return res;
    }

    public static String getEthernetMac(Context context) {
        String macSerial = null;
        String str = "";
        try {
            // Reads the eth0 address through a shell command and keeps only the first line,
            // trimmed.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            while (str != null) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // null when the command prints nothing or reading throws IOException.
        return macSerial;
    }

    /**
     * Adds the caller's data as "type" to the three fields reportEvent sends.
     */
    public static void reportEventWithType(Context context, String eventID, String data) {
        Map<String, String> map = new HashMap();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", getAppVersion());
        map.put("type", data);
        MobclickAgent.onEvent(context, eventID, map);
    }

    /**
     * Tags each event with manufacturer, model and app version.
     */
    public static void reportEvent(Context context, String eventID) {
        Map<String, String> map = new HashMap();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", getAppVersion());
        MobclickAgent.onEvent(context, eventID, map);
    }

    /**
     * Sends the same three fields as reportEvent.
     */
    public static void reportEventSimple(Context context, String eventID) {
        Map<String, String> map = new HashMap();
        map.put("factory", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("version", getAppVersion());
        MobclickAgent.onEvent(context, eventID, map);
    }

    public static void hideView(View view) {
        // A null view is ignored; GONE also drops the view from layout.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The view must be non-null; it is made focusable in both normal and touch mode before focus
     * is requested, so neither request is refused for lack of focusability.
     */
    public static void requestViewFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.requestFocusFromTouch();
    }

    public static void saveX86SimulatorIp(Context context, String simulatorIp) {
        SharedPreferences sp = context.getSharedPreferences("APP_MANAGE_SHARE", 0);
        Editor sharedata = sp.edit();
        sharedata.putString("X86_SIMULATOR_IP", simulatorIp);
        sharedata.commit();
    }

    public static String getX86SimulatorIp(Context context) {
        // "" when no address has been saved.
        return context.getSharedPreferences("APP_MANAGE_SHARE", 0).getString("X86_SIMULATOR_IP", "");
    }

    public static void setCommonTutorialState(Context context, int state) {
        SharedPreferences sp = context.getSharedPreferences("APP_MANAGE_SHARE", 0);
        Editor sharedata = sp.edit();
        sharedata.putInt("IS_COMMON_TUTORIAL", state);
        sharedata.commit();
    }

    public static int getCommonTutorialState(Context context) {
        // 0 when never set; the SMOBA state below has the same default.
        return context.getSharedPreferences("APP_MANAGE_SHARE", 0).getInt("IS_COMMON_TUTORIAL", 0);
    }

    public static void setSmobaTutorialState(Context context, int state) {
        SharedPreferences sp = context.getSharedPreferences("APP_MANAGE_SHARE", 0);
        Editor sharedata = sp.edit();
        sharedata.putInt("IS_SMOBA_TUTORIAL", state);
        sharedata.commit();
    }

    public static int getSmobaTutorialState(Context context) {
        return context.getSharedPreferences("APP_MANAGE_SHARE", 0).getInt("IS_SMOBA_TUTORIAL", 0);
    }

    public static void uploadLog(String data) {
        // The form body holds one "data" parameter built by LogUploadRequest; both listeners drop
        // the outcome.
        LogUploadRequest stringRequest = new LogUploadRequest(1, "http://data.vendor.example/api/android/startLog", new LogUploadSuccessListener(), new LogUploadErrorListener(), data);
        AppState.requestQueue.add(stringRequest);
    }

    public static void reportDeviceInfo(com.android.volley.RequestQueue requestQueue, boolean isDriver, int fwVerCode, boolean isAutoFocus, boolean isUsbMode, boolean isBatteryCellPresent, boolean isWheel, Context context, boolean isHasRing) {
        // A null queue skips the report; otherwise the queue only gates the call, since uploadLog
        // enqueues on AppState.requestQueue.
        if (requestQueue != null) {
            JSONObject map = new JSONObject();
            String deviceType = "TV";
            // 1 gives "TV", 2 "SJ", 3 "MN"; any other code keeps the "TV" default.
            switch (fwVerCode) {
                case 1:
                    deviceType = "TV";
                    break;
                case 2:
                    deviceType = "SJ";
                    break;
                case 3:
                    deviceType = "MN";
                    break;
            }
            try {
                // Keys differ from parameter names: isAutoFocus is sent as isX9, isUsbMode as
                // isM3, isBatteryCellPresent as isDe and isWheel as isPh. isDriver true with
                // isHasRing false gives "[STA]false", and version reads e.g. "[SJ]-" plus the app
                // version.
                map.put("version", "[" + deviceType + "]-" + getAppVersion())
                        .put("channel", getChannel(context))
                        .put("mac", getMac(context))
                        .put("androidVersion", getAndroidVersion())
                        .put("isDriver", "[" + (isDriver ? "STA" : "DEV") + "]" + String.valueOf(isHasRing))
                        .put("isX9", isAutoFocus)
                        .put("isM3", isUsbMode)
                        .put("isDe", isBatteryCellPresent)
                        .put("isPh", isWheel);
            } catch (JSONException e) {
                Log.e("AppInterface.getGameList", e.toString());
                // On a JSON failure the error is logged and nothing is uploaded.
                return;
            }
            AppUtils.uploadLog(map.toString());
        }
    }

    /**
     * Carries three touch points; receivers tell down from up only by the "action" extra.
     */
    public static void sendKeyTestThreeDown(float x1, float y1, float x2, float y2, float x3, float y3) {
        Intent intent = new Intent();
        intent.setAction("tormeren_floating_service_event");
        intent.putExtra("action", "key_test_three_down");
        intent.putExtra("x1", x1);
        intent.putExtra("y1", y1);
        intent.putExtra("x2", x2);
        intent.putExtra("y2", y2);
        intent.putExtra("x3", x3);
        intent.putExtra("y3", y3);
        AppState.appContext.sendBroadcast(intent);
    }

    public static void sendKeyTestThreeUp(float x1, float y1, float x2, float y2, float x3, float y3) {
        Intent intent = new Intent();
        intent.setAction("tormeren_floating_service_event");
        intent.putExtra("action", "key_test_three_up");
        intent.putExtra("x1", x1);
        intent.putExtra("y1", y1);
        intent.putExtra("x2", x2);
        intent.putExtra("y2", y2);
        intent.putExtra("x3", x3);
        intent.putExtra("y3", y3);
        AppState.appContext.sendBroadcast(intent);
    }

    /**
     * Like the helpers below, uses the shared action and names the event in the "action" extra;
     * this one adds the package under "pkg_name_extra".
     */
    public static void notifyGameStart(String pkgName) {
        Intent intent = new Intent();
        intent.setAction("tormeren_floating_service_event");
        intent.putExtra("action", "start_game_event");
        intent.putExtra("pkg_name_extra", pkgName);
        AppState.appContext.sendBroadcast(intent);
    }

    public static void startSgameTraining() {
        Intent intent = new Intent();
        intent.setAction("tormeren_floating_service_event");
        intent.putExtra("action", "start_sgame_training");
        AppState.appContext.sendBroadcast(intent);
    }

    public static void endSgameTraining() {
        Intent intent = new Intent();
        intent.setAction("tormeren_floating_service_event");
        intent.putExtra("action", "end_sgame_training");
        AppState.appContext.sendBroadcast(intent);
    }

    public static void pauseMapping() {
        Intent intent = new Intent();
        intent.setAction("tormeren_floating_service_event");
        intent.putExtra("action", "do_pause_mapping");
        AppState.appContext.sendBroadcast(intent);
    }

    public static void resumeMapping() {
        Intent intent = new Intent();
        intent.setAction("tormeren_floating_service_event");
        intent.putExtra("action", "do_resume_mapping");
        AppState.appContext.sendBroadcast(intent);
    }

    /**
     * Sends any event name under the shared action, with no other extras.
     */
    public static void sendFloatingAction(String action) {
        Intent intent = new Intent();
        intent.setAction("tormeren_floating_service_event");
        intent.putExtra("action", action);
        AppState.appContext.sendBroadcast(intent);
    }

    public static void killCompanionApp() {
        Intent intent = new Intent();
        // "0" and "1" select different kill actions; any other status still sends an intent that
        // has no action.
        if (AppState.deviceStatus.equals("0")) {
            intent.setAction("kill_com_tormeren_qiji");
        } else if (AppState.deviceStatus.equals("1")) {
            intent.setAction("kill_com_game_motionelf");
        }
        AppState.appContext.sendBroadcast(intent);
    }

    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Linear scan over all installed packages; "" when the package is not found.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = (PackageInfo) packages.get(i);
            if (packageInfo.packageName.equals(packageName)) {
                return packageInfo.applicationInfo.loadLabel(pm).toString();
            }
        }
        return "";
    }

    public static int unsignedByteToInt(byte b) {
        // Same result as b & 255, reached by a hex round trip: (byte)-1 gives "ff", parsed as 255.
        return Integer.parseInt(Integer.toHexString(b & 255), 16);
    }

    /**
     * Package queued for a later launch; flushPendingLaunch launches it at most once, then clears
     * it.
     */
    public static String pendingLaunchPackage = null;

    public static void flushPendingLaunch() {
        if (pendingLaunchPackage != null) {
            launchApp(pendingLaunchPackage);
            pendingLaunchPackage = null;
        }
    }

    public static void launchApp(String packageName) {
        // The flag and start_game_event go out before the launch is tried, so they happen even if
        // it fails. A package with no launch intent makes the intent null, and the resulting
        // exception is caught and printed.
        AppState.configReadyFlag = true;
        notifyGameStart(packageName);
        try {
            Intent intent = AppState.appContext.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setAction("android.intent.action.MAIN");
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppState.appContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
