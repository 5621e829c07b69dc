/*
 * Keeps global gamepad and screen settings in static fields and turns connection changes into
 * actions on the running FloatingWindow. updateDriverState, onGamepadConnected,
 * onDeviceDisconnected and setRootState update ConnectionState. They then post to the window's
 * handlers and broadcast the full state twice, once per event action. While
 * FloatingWindow.instance is null the window steps are skipped, but the ConnectionState changes
 * still stick. The class also finds the foreground app's package from running processes, recent
 * usage stats or the top task.
 */
package com.android.motionelf;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.ProfileStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class GamepadState {
    public static int screenMaxSize = 1920;
    public static int screenWidth = 1920;
    public static int screenHeight = 1080;
    public static int screenOffsetX = 0;
    public static int screenOffsetY = 0;
    public static boolean debugMode = false;
    public static boolean floatingEnabled = true;
    public static boolean soundEnabled = true;
    public static boolean mappingActive = false;
    public static boolean pendingMark = false;
    public static boolean testMode = false;
    public static String testConfig = "";
    public static boolean autoStart = true;
    public static boolean floatingLocked = false;
    public static boolean vibrationEnabled = true;
    public static boolean mouseMode = false;
    public static String[] specialGamePackages = {"com.netease.tx", "com.linekong.dbm", "com.magiccubegames.retsnom", "com.t2ksports.nba2k16android", "com.t2ksports.nba2k17android"};
    public static String testKeymappingName = "test_keymapping";
    public static String currentPackage = "";
    public static String currentActivity = "";
    public static int mappingMode = 0;
    public static int sensitivity = 10;
    public static int axisCenter = 128;
    public static int deadZone = 32;
    public static int maxSpeed = 100;
    public static int dataOn = -1;
    public static int reportCount = 0;
    public static int lastKeyCode = -1;
    public static int otgState = 0;
    public static boolean mouseShowing = false;
    public static boolean keyboardConnected = false;
    public static boolean touchActive = false;
    public static boolean pendingStart = true;
    public static int baseWidth = 1280;
    public static int baseHeight = 720;
    public static float widthScale = 1.0f;
    public static float baseDensity = 160.0f;
    public static float uiScale = 1.0f;
    public static float heightScale = 1.0f;
    /**
     * Cache for isX86Emulator: once x86Checked is set the scan never reruns, so the first result
     * holds for the process, including false after a read error.
     */
    private static boolean x86Checked = false;
    private static boolean x86Detected = false;
    public static String lastUsagePackage = "";
    // Size of the command buffers sent to the local server; commands fill at least 10 bytes.
    public static int socketBufferSize = 33;
    public static boolean broadcastPending = false;
    public static boolean connectionFlag = false;
    public static boolean configFlag = false;
    public static boolean gamepadReady = false;
    // Sent to the server as the touch-screen rotation byte.
    public static int retryCount = 0;
    public static int otgMode = 0;
    public static String gameName = "";
    public static int maxHeight = 1080;
    public static int orientation = 0;
    public static int deviceMode = 0;
    public static int pendingMode = 0;
    public static boolean suppressBroadcast = false;
    public static float density = 1.0f;
    public static boolean x9Pending = false;
    public static boolean x9Enabled = false;
    public static boolean debugLog = false;
    public static boolean rootRequested = false;
    public static boolean testFlagF = false;

    /**
     * The keymapping_killed broadcast needs a window instance, but event 108 is always reported.
     * Event 113 is added only when a profile file exists for currentPackage, meaning the mapping
     * dropped inside a configured game.
     */
    public static void notifyKeymappingKilled() {
        if (FloatingWindow.instance != null) {
            Intent intent = new Intent("tormeren_gamepad_service_event");
            intent.putExtra("action", "keymapping_killed");
            FloatingWindow.instance.sendBroadcast(intent);
            LogUtil.logDebug("broadcastKeymappingKilled");
        }
        BehaviourReporter.reportEvent(108, "用户掉映射");
        File findProfileFile = ProfileStore.findProfileFile(currentPackage);
        if (findProfileFile != null && findProfileFile.exists()) {
            BehaviourReporter.reportEvent(113, "游戏内掉映射");
        }
    }

    /**
     * Only a drop from a positive state to zero or below, with sendNotification set, counts as a
     * lost mapping. If AppState.configReadyFlag is set, that one drop is taken as expected: the
     * flag is cleared and no notice is sent. Example: 1 to 0 with the flag false calls
     * notifyKeymappingKilled, while 0 to -1 or 2 to 1 do not.
     */
    public static void updateDriverState(int state, boolean sendNotification) {
        if (sendNotification && ConnectionState.driverState > 0 && state <= 0) {
            if (AppState.configReadyFlag) {
                AppState.configReadyFlag = false;
            } else {
                notifyKeymappingKilled();
            }
        }
        // Stored before broadcasting so both broadcasts carry the new value.
        ConnectionState.driverState = state;
        broadcastAllState();
        broadcastFloatingState();
        if (ConnectionState.driverState > 0) {
            notifyX9Ready(FloatingWindow.instance);
        }
    }

    /**
     * Acts only when x9Connected changes from false to true, so repeated connect events do
     * nothing. Type 1 sends init message 2 and skips the usage report. Any other type sends 1 and
     * reports GamepadConnected for currentPackage.
     */
    public static void onGamepadConnected(Context context) {
        if (!ConnectionState.x9Connected) {
            ConnectionState.x9Connected = true;
            // Without a window the flag is still set, so these steps are not replayed here.
            // notifyX9Ready can still run them later while pendingStart is true.
            if (FloatingWindow.instance != null) {
                if (ConnectionState.x9Type == 1) {
                    FloatingWindow.instance.initHandler.sendEmptyMessage(2);
                } else {
                    FloatingWindow.instance.initHandler.sendEmptyMessage(1);
                    DataReporter.getInstance().report(currentPackage, "GamepadConnected");
                }
                FloatingWindow.instance.sendStartIntent(2);
                FloatingWindow.instance.gameHandler.sendEmptyMessage(3);
                broadcastAllState();
            }
        }
    }

    /**
     * Can only set pendingMark; passing false leaves it unchanged.
     */
    public static void markPending(boolean flag) {
        if (flag) {
            pendingMark = true;
        }
    }

    public static boolean isFeizhiDevice(String str) {
        return str != null && str.toLowerCase().startsWith("feizhi");
    }

    public static boolean isX9Connected() {
        return ConnectionState.x9Connected;
    }

    public static boolean isRoot() {
        return ConnectionState.rootState;
    }

    /**
     * On a change from false to true, the window releases its rootGuard or, if it has none, gets
     * message 0 on stopHandler. The final assignment also lets the flag return to false without
     * those steps.
     */
    public static void setRootState(boolean flag) {
        if (!ConnectionState.rootState && flag) {
            ConnectionState.rootState = true;
            if (FloatingWindow.instance != null) {
                if (FloatingWindow.instance.rootGuard != null) {
                    FloatingWindow.instance.rootGuard.release();
                } else {
                    FloatingWindow.instance.stopHandler.sendEmptyMessage(0);
                }
            }
        }
        ConnectionState.rootState = flag;
    }

    /**
     * Returns the first process with IMPORTANCE_FOREGROUND (100) whose name lacks "service" and
     * maps to an installed non-system package. Names that are not packages are skipped.
     */
    public static String getForegroundProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        PackageManager packageManager = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if ((processInfo.importance != 100) || (processInfo.processName.contains("service"))) {
                continue;
            }
            try {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(processInfo.processName, 0);
                // skip system apps
                if ((appInfo.flags & 0x1) != 0) {
                    continue;
                }
                return processInfo.processName;
            } catch (PackageManager.NameNotFoundException e) {
                // process name is not a package; try the next one
            }
        }
        // A list of two or fewer processes is not trusted, and usage stats decide instead. A
        // longer list with no match yields null.
        if (processes.size() <= 2) {
            return getUsageStatsPackage(context);
        }
        return null;
    }

    /**
     * Picks the package used last among daily stats (interval 0) for the past 10 seconds. A
     * non-system package is cached in lastUsagePackage and returned. A system app clears the cache
     * and returns an empty string. No stats, an unknown package or any exception returns the
     * previous cached value.
     */
    public static String getUsageStatsPackage(Context context)
    {
        String str;
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService("usagestats");
            long ts = System.currentTimeMillis();
            List<UsageStats> stats = usm.queryUsageStats(0, ts - 10000L, ts);
            PackageManager pm = context.getPackageManager();
            if ((stats != null) && (stats.size() > 0)) {
                // Keyed by last-used time. On equal times the later entry in the list replaces the
                // earlier one, and lastKey gives the newest.
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
                for (UsageStats usageStats : stats) {
                    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if ((mySortedMap != null) && (!mySortedMap.isEmpty())) {
                    str = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                    try {
                        ApplicationInfo applicationInfo = pm.getApplicationInfo(str, 0);
                        if ((applicationInfo.flags & 0x1) == 0) {
                            lastUsagePackage = str;
                            return str;
                        }
                        lastUsagePackage = "";
                        return lastUsagePackage;
                    }
                    catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        str = lastUsagePackage;
        return str;

    }

    /**
     * Looks for a build.prop line containing both cpu.abi and x86, read through a cat process. The
     * first match ends the scan.
     */
    public static boolean isX86Emulator() {
        if (!x86Checked) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("cat /system/build.prop").getInputStream()));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    } else if (line.contains("cpu.abi") && line.contains("x86")) {
                        x86Detected = true;
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            x86Checked = true;
        }
        return x86Detected;
    }

    /**
     * On API 21 and above it tries the process and usage-stats lookup first. A null or empty
     * result falls back to the top task, which is the only source on older versions.
     */
    public static String getTopPackageName(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            String foregroundProcess = getForegroundProcessName(context);
            if (foregroundProcess != null && !foregroundProcess.equals("")) {
                return foregroundProcess;
            }
            return getTopTaskPackage(context);
        }
        return getTopTaskPackage(context);
    }

    /**
     * Asks for the topmost task only; an empty list yields an empty string.
     */
    public static String getTopTaskPackage(Context context) {
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1);
        return tasks.size() > 0 ? tasks.get(0).topActivity.getPackageName() : "";
    }

    /**
     * Sends the whole connection snapshot as extras on tormeren_gamepad_service_event. It also
     * refreshes DeviceExtras.peripheralType. broadcastFloatingState must carry the same keys.
     */
    public static void broadcastAllState() {
        if (FloatingWindow.instance != null) {
            DeviceExtras.peripheralType = ConnectionState.peripheralType;
            Intent action = new Intent("tormeren_gamepad_service_event");
            action.putExtra("action", "all");
            action.putExtra("driver", ConnectionState.driverState);
            // x9 is 1 when connected, -1 otherwise; root is inverted, with 1 meaning rootState is
            // false.
            action.putExtra("x9", ConnectionState.x9Connected ? 1 : -1);
            action.putExtra("root", !ConnectionState.rootState ? 1 : -1);
            action.putExtra("x9ty", ConnectionState.x9Type);
            action.putExtra("name", ConnectionState.deviceName);
            action.putExtra("gver", ConnectionState.firmwareVersion);
            action.putExtra("mac", ConnectionState.deviceMac);
            action.putExtra("peripheral_type", ConnectionState.peripheralType);
            action.putExtra("usb_type", ConnectionState.usbType);
            action.putExtra("battery_type", ConnectionState.batteryType);
            action.putExtra("bond", ConnectionState.bondState);
            action.putExtra("connect", ConnectionState.connectState);
            // x9et carries deviceName, the same value as name.
            action.putExtra("x9et", ConnectionState.deviceName);
            action.putExtra("x9etcm", ConnectionState.x9etcm);
            action.putExtra("otg", otgState);
            action.putExtra("dataon", dataOn);
            FloatingWindow.instance.sendBroadcast(action);
        }
    }

    /**
     * Acts only when x9Connected changes from true to false. Clearing pendingStart stops
     * notifyX9Ready from restarting until the flag is set again. With a window, it sends init
     * message 0, message 3 to gameHandler and a stop-testing request.
     */
    public static void onDeviceDisconnected(Context context) {
        if (ConnectionState.x9Connected) {
            ConnectionState.x9Connected = false;
            pendingStart = false;
            if (FloatingWindow.instance != null) {
                FloatingWindow.instance.initHandler.sendEmptyMessage(0);
                FloatingWindow.instance.gameHandler.sendEmptyMessage(3);
                FloatingWindow.instance.sendStopTesting();
                broadcastAllState();
            }
        }
    }

    /**
     * Same extras and value mapping as broadcastAllState, sent under
     * tormeren_floating_server_event.
     */
    public static void broadcastFloatingState() {
        if (FloatingWindow.instance != null) {
            DeviceExtras.peripheralType = ConnectionState.peripheralType;
            Intent action = new Intent("tormeren_floating_server_event");
            action.putExtra("action", "all");
            action.putExtra("driver", ConnectionState.driverState);
            action.putExtra("x9", ConnectionState.x9Connected ? 1 : -1);
            action.putExtra("root", !ConnectionState.rootState ? 1 : -1);
            action.putExtra("x9ty", ConnectionState.x9Type);
            action.putExtra("name", ConnectionState.deviceName);
            action.putExtra("gver", ConnectionState.firmwareVersion);
            action.putExtra("mac", ConnectionState.deviceMac);
            action.putExtra("peripheral_type", ConnectionState.peripheralType);
            action.putExtra("usb_type", ConnectionState.usbType);
            action.putExtra("battery_type", ConnectionState.batteryType);
            action.putExtra("bond", ConnectionState.bondState);
            action.putExtra("connect", ConnectionState.connectState);
            action.putExtra("x9et", ConnectionState.deviceName);
            action.putExtra("x9etcm", ConnectionState.x9etcm);
            action.putExtra("otg", otgState);
            action.putExtra("dataon", dataOn);
            FloatingWindow.instance.sendBroadcast(action);
        }
    }

    /**
     * "12" and "007" match, "-5" and "1.5" do not. The pattern also accepts zero digits, and a
     * null argument throws.
     */
    public static boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * pendingStart is cleared on entry even when nothing is connected or no window exists, so
     * later calls do nothing until it is set again. When it runs, it matches onGamepadConnected
     * but passes 300 to sendStartIntent and makes no usage report.
     */
    public static void notifyX9Ready(Context context) {
        if (pendingStart) {
            pendingStart = false;
            if (ConnectionState.x9Connected && FloatingWindow.instance != null) {
                if (ConnectionState.x9Type == 1) {
                    FloatingWindow.instance.initHandler.sendEmptyMessage(2);
                } else {
                    FloatingWindow.instance.initHandler.sendEmptyMessage(1);
                }
                FloatingWindow.instance.sendStartIntent(300);
                FloatingWindow.instance.gameHandler.sendEmptyMessage(3);
            }
        }
    }
}
