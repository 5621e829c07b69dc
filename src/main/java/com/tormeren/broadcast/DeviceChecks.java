package com.tormeren.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * Phone maker, ROM and mode checks used to pick tutorials, tips and permission pages. Makers are
 * read from Build.MANUFACTURER, ROMs from system properties, modes from DeviceExtras.
 */
public class DeviceChecks {
    /**
     * Set when the in-game check finds the mapping off and the tutorial is opened from there
     * (TutorialTimeoutTask); the tutorial steps then also report their event 123.
     */
    public static boolean tutorialStarted = false;

    private static String manufacturer() {
        // A null manufacturer reads as "". Lowercasing with the default locale lets the contains
        // checks match any casing.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    /**
     * Reads a system property through android.os.SystemProperties; "" when it is unset or cannot
     * be read.
     */
    public static String getSystemProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. A
            // missing class or method, or any other failure, gives "".
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isXiaomi() {
        // Maker checks are substring matches, so any manufacturer name containing the maker's name
        // also matches.
        return manufacturer().contains("xiaomi");
    }

    public static boolean isHuawei() {
        return manufacturer().contains("huawei");
    }

    public static boolean isOppo() {
        return manufacturer().contains("oppo");
    }

    public static boolean isVivo() {
        return manufacturer().contains("vivo");
    }

    public static boolean isMeizu() {
        return manufacturer().contains("meizu");
    }

    public static boolean isOnePlus() {
        return manufacturer().contains("oneplus");
    }

    /**
     * The alias checks below each return one plain maker check, so changing a maker check changes
     * every alias built on it.
     */
    public static boolean isVivoDevice() {
        return isVivo();
    }

    public static boolean isOppoDevice() {
        return isOppo();
    }

    /**
     * MIUI sets ro.miui.ui.version.name (V8, V9, ...).
     */
    public static boolean isMiui() {
        // An unset property and a failed read both give "", and both count as not MIUI.
        return getSystemProperty("ro.miui.ui.version.name").length() > 0;
    }

    public static boolean isMiuiDevice() {
        return isMiui();
    }

    /**
     * MIUI keeps the overlay permission in its own security centre, so the hall shows the
     * "god mode" prompt there.
     */
    public static boolean requiresMiGodMode() {
        return isMiuiDevice();
    }

    /**
     * A Xiaomi phone whose MIUI guards USB debugging with its own security switch: the hall asks
     * the floating service to check it (check_mi_another_model).
     */
    public static boolean isMiAnotherModel() {
        // Both the manufacturer and the ROM property must match. MIUI on another maker's phone
        // does not count.
        return isXiaomi() && isMiui();
    }

    /**
     * The Android 8 tips page (ActivityAndroid8Tips_Other) covers vivo and OPPO.
     */
    public static boolean requiresAndroid8Tips1() {
        return isVivo();
    }

    public static boolean requiresAndroid8Tips2() {
        return isOppo();
    }

    public static boolean isOtherRom() {
        return requiresAndroid8Tips1();
    }

    public static boolean isCustomRom() {
        return requiresAndroid8Tips2();
    }

    /**
     * The tutorial overlays pick their titles by maker in this order: Xiaomi, Huawei, OPPO, vivo,
     * Meizu.
     */
    public static boolean isPrimaryDevice() {
        return isXiaomi();
    }

    public static boolean isSecondaryDevice() {
        return isHuawei();
    }

    public static boolean isTertiaryDevice() {
        return isOppo();
    }

    public static boolean isQuaternaryDevice() {
        return isVivo();
    }

    public static boolean isQuinaryDevice() {
        return isMeizu();
    }

    /**
     * Makers whose ROM has a multi-finger screenshot gesture that takes the touches the mapping
     * injects. The mapping test asks the user to turn it off first.
     */
    public static boolean hasThreeFingerScreenshot() {
        return isXiaomi();
    }

    public static boolean hasThreeFingerGesture() {
        return isOppo();
    }

    public static boolean hasMultiFingerShortcut() {
        return isOnePlus();
    }

    public static boolean hasGestureConflict() {
        return isVivo();
    }

    public static boolean usesThreeFingerScreenshot() {
        return hasThreeFingerScreenshot();
    }

    public static boolean usesGestureScreenshot() {
        return hasThreeFingerGesture();
    }

    public static boolean usesSwipeScreenshot() {
        return hasMultiFingerShortcut();
    }

    public static boolean usesSystemScreenshotGesture() {
        return hasGestureConflict();
    }

    /**
     * Modes of the current connection, from the "all" state broadcast (AppState.readDeviceExtras).
     */
    public static boolean isSpecialDriver() {
        // Each mode counts as on for any positive value. Zero and negative count as off.
        return DeviceExtras.x9etcmType > 0;
    }

    public static boolean isRootMode() {
        return DeviceExtras.rootState > 0;
    }

    public static boolean isOtgMode() {
        return DeviceExtras.otgState > 0;
    }

    public static boolean isDataOnMode() {
        return DeviceExtras.dataOnState > 0;
    }

    /**
     * Step 1 of the activation tutorials (Q1, Wee2): USB debugging, which the mapping needs before
     * it can be activated at step 3 (there the tutorials read DeviceExtras.driverType themselves).
     */
    public static boolean isMappingActive(Context context) {
        return isUsbDebugEnabled(context);
    }

    public static boolean isUsbDebugEnabled(Context context) {
        try {
            // Since API 17, ADB_ENABLED lives in Settings.Global, and before that in
            // Settings.Secure. A missing setting reads as 0, and any exception counts as off.
            if (Build.VERSION.SDK_INT >= 17) {
                return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
            }
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the developer options page can be opened on this phone.
     */
    public static boolean canJumpToDeveloperMode(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        // resolveActivity gives null when no installed activity handles the intent, so nothing is
        // started here.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean canJumpToDevMode(Context context) {
        return canJumpToDeveloperMode(context);
    }

    /**
     * The overlay (floating window) permission of this app.
     */
    public static boolean isFloatingAuthorityOn(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the platform reports the overlay permission directly. Older versions go
            // through AppUtils.
            return Settings.canDrawOverlays(context);
        }
        return com.common.helper.AppUtils.isFloatingWindowAllowed(context);
    }

    public static boolean isFloatingBlocked() {
        // The check always uses AppState.appContext rather than a caller's context.
        return !isFloatingAuthorityOn(AppState.appContext);
    }

    /**
     * The main floating-permission help has pictures for these makers only.
     */
    public static boolean isMainHelpSufficient(Context context) {
        return isOppo() || isVivo() || isXiaomi() || isHuawei() || isMeizu();
    }

    /**
     * The other help sends the user to the system overlay settings page, which must exist.
     */
    public static boolean isOtherHelpAccepted(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            // Below API 23 no overlay settings action is checked, so the other help is accepted
            // every time.
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * The user agreed to use adb over TCP/IP: the key-mapping server may then try the tcpip port
     * (KeyMapping), and the choice is kept until stopKeyMappingService clears it.
     */
    public static void enableTcpip(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("sp_name_main", Context.MODE_APPEND);
        // commit() writes synchronously, so the preference is stored before the static flag in
        // FloatingWindow is turned on.
        sp.edit().putBoolean("tcpip_have_able_to_active", true).commit();
        com.android.motionelf.FloatingWindow.tcpipAbleToActive = true;
    }
}
