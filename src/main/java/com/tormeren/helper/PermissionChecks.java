package com.tormeren.helper;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceChecks;

/**
 * Permission state of the app (MIUI "god mode" / floating window, three-finger screenshot, USB
 * debugging) and the settings pages that change it. The pages are opened from an application
 * context, so every intent carries FLAG_ACTIVITY_NEW_TASK.
 */
public class PermissionChecks {

    /**
     * Set when the three-finger prompt sent the user to the settings.
     */
    public static boolean grantRequested = false;
    /**
     * Set once the three-finger screenshot no longer gets in the way; the prompt then closes.
     */
    public static boolean granted = false;
    public static boolean threeFingerChecked = false;
    public static boolean threeFingerReady = false;

    /**
     * AppOps mode of "display over other apps" for this app (0 allowed), -1 when it can't be read.
     */
    public static int getState() {
        // Any failure, such as appContext not yet set or no AppOps service, gives -1.
        // hasPermission() then reads that as not allowed.
        try {
            Context context = AppState.appContext;
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow reports a uid/package mismatch as a mode instead of throwing
            // SecurityException.
            return appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                    context.getApplicationInfo().uid, context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean hasPermission() {
        return getState() == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasFloatingPermission() {
        // From API 23 the overlay permission is its own setting, read by canDrawOverlays. Older
        // releases use the AppOps mode.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(AppState.appContext);
        }
        return hasPermission();
    }

    /**
     * MIUI's permission editor of this app, else the security center.
     */
    public static void openPermissionSettings(Context context) {
        // Where no activity handles the MIUI action, startActivity throws and the security center
        // opens instead.
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            AppUtils.openMiuiSecurityCenter(context);
        }
    }

    /**
     * The system settings, where the three-finger screenshot is switched off.
     */
    public static void openPermissionPage(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // If even the settings can't open, the user is sent to the home screen.
            AppUtils.goHome(context);
        }
    }

    /**
     * This app's page in the system settings, else the system settings.
     */
    public static void openSpecialPermissionPage(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            openPermissionPage(context);
        }
    }

    /**
     * MIUI "USB debugging (security settings)": 1 on, 0 off, -1 unknown.
     */
    public static int getUsbSafeState() {
        String value = DeviceChecks.getSystemProperty("persist.security.adbinput");
        // equals is called on the value, so getSystemProperty must not return null. Any value
        // other than "1" or "0" counts as unknown.
        if (value.equals("1")) {
            return 1;
        }
        if (value.equals("0")) {
            return 0;
        }
        return -1;
    }

    /**
     * USB debugging: 1 when the USB configuration includes adb, 0 when it doesn't, -1 unknown.
     */
    public static int getUsbDebugState() {
        String value = DeviceChecks.getSystemProperty("persist.sys.usb.config");
        // The persistent config is read first, and the runtime one only when the persistent one is
        // empty. For example, "mtp,adb" gives 1, "mtp" gives 0, and two empty values give -1.
        if (value.equals("")) {
            value = DeviceChecks.getSystemProperty("sys.usb.config");
        }
        if (value.equals("")) {
            return -1;
        }
        return value.contains("adb") ? 1 : 0;
    }
}
