/*
 * Holds process-wide static state read and written by the floating windows, fixed tables of string
 * resource ids and key strings, and static helpers. notifyConfigChange raises configChanged and
 * sends two broadcasts through AppState.appContext. showConnectionStatus and
 * hideDisconnectedStatus push status text to FloatingWindow.instance and share
 * isConnectionNotified as a latch. The first sets it once a status text is sent, and the second
 * sends the disconnect text and clears it, so each connection is announced once per cycle.
 */
package com.tormeren.floating;

import android.content.Context;
import android.content.Intent;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.broadcast.DeviceExtras;
import com.tormeren.broadcast.LogUtil;
import com.game.motionelf.StringResourceIds;

public class FloatingConfig {




    ///////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////
    ////////////////悬浮窗口之间通行的字段///////////////////////////////
    ///////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////

    public static boolean isFloatingEnabled = false;

    /** 配置是否已修改 */
    public static boolean configChanged = true;

    public static boolean isAutoShowEnabled = true;


    /** 测试模式入口 */
    public static boolean testMode = false;
    /**
     * True when the flag is set or currentMode is exactly "test_keymapping"; currentMode must stay
     * non-null, which its "" default satisfies.
     */
    public static boolean isTestMode(){
        return testMode || currentMode.equals("test_keymapping");
    }

    public static String connectedDeviceName = "";

    /** 当前连接的游戏模式 */
    public static String currentMode = "";

    public static String deviceInfo = "";

    public static boolean isFloatingServiceRunning = false;

    public static int connectionType = 0;

    public static boolean isRepackageActive = false;

    public static boolean isX9Connected = false;

    public static boolean isBleConnected = false;

    public static int batteryLevel = 0;

    public static boolean isFirstRun = true;

    public static String lastEventTitle = "";

    public static String lastEventUrl = "";

    /** 是否通知了连接状态 */
    public static boolean isConnectionNotified = false;

    public static boolean isDisconnectNotified = false;


    ///////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////
    ////////////////常量字段///////////////////////////////
    ///////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////




    public static final int[] stateTextIds =  {
            StringResourceIds.str_lib_text_156,
            StringResourceIds.str_lib_text_157,
            StringResourceIds.str_lib_text_158,
            StringResourceIds.str_lib_text_159,
            StringResourceIds.str_lib_text_160,
            StringResourceIds.str_lib_text_161,
    };

    public static final int[] gamepadTextIds = {
            StringResourceIds.str_lib_text_64,
            StringResourceIds.str_lib_text_65,
            StringResourceIds.str_lib_text_66,
            StringResourceIds.str_lib_text_67,
            StringResourceIds.str_lib_text_68,
            StringResourceIds.str_lib_text_69,
    };

    /**
     * Two ids only, so the valid indexes are 0 and 1.
     */
    public static final int[] bluetoothTextIds = {
            StringResourceIds.str_lib_text_168,
            StringResourceIds.str_lib_text_169,
    };


    /**
     * Holds 17 ids; str_lib_text_511 sits between 51 and 52, so an index cannot be turned into an
     * id by arithmetic on the numbers.
     */
    public static final int[] tutorialTextIds = {
            StringResourceIds.str_lib_text_48,
            StringResourceIds.str_lib_text_49,
            StringResourceIds.str_lib_text_50,
            StringResourceIds.str_lib_text_51,
            StringResourceIds.str_lib_text_511,
            StringResourceIds.str_lib_text_52,
            StringResourceIds.str_lib_text_53,
            StringResourceIds.str_lib_text_54,
            StringResourceIds.str_lib_text_55,
            StringResourceIds.str_lib_text_56,
            StringResourceIds.str_lib_text_57,
            StringResourceIds.str_lib_text_58,
            StringResourceIds.str_lib_text_59,
            StringResourceIds.str_lib_text_60,
            StringResourceIds.str_lib_text_61,
            StringResourceIds.str_lib_text_62,
            StringResourceIds.str_lib_text_63,
    };

    /**
     * Each array pairs the same number with a suffix of 0 at index 0 and 1 at index 1, written as
     * "number,suffix" text.
     */
    public static final String[] keyEvent230 = {"230,0", "230,1"};
    public static final String[] keyEvent232 = {"232,0", "232,1"};
    public static final String[] keyEvent231 = {"231,0", "231,1"};
    public static final String[] keyEvent234 = {"234,0", "234,1"};



    ///////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////
    ////////////////可执行方法///////////////////////////////
    ///////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////

    /**
     * 配置变化时的处理方法
     */
    public static void  notifyConfigChange(){
        // The flag is raised before the broadcasts go out, so a receiver that reads it already
        // sees true; AppState.appContext must be set before this runs.
        FloatingConfig.configChanged = true;
        LogUtil.logDebug("onConfigChange");
        // The first broadcast carries action "selfdefine_updateframe"; the second goes to the
        // repackage filter with action "execute".
        Intent intent = new Intent("tormeren_floating_service_event");
        intent.putExtra("action", "selfdefine_updateframe");
        AppState.appContext.sendBroadcast(intent);

        Intent intent2 = new Intent("TORMEREN_REPACKAGE_FILTER");
        intent2.putExtra("action", "execute");
        AppState.appContext.sendBroadcast(intent2);

    }


    /**
     * 显示当前连接的状态
     * @param context
     */
    public static void showConnectionStatus(Context context) {
        String stateText = "";
        // Nothing happens when a status was already announced or no floating window exists.
        if (!isConnectionNotified && FloatingWindow.instance != null) {

            // BLE case, connected with x9tyType 1: the name is formatted into the connected
            // string. With an empty gamepadName nothing is sent and the latch stays false, so a
            // later call can retry.
            if (DeviceExtras.connectState && DeviceExtras.x9tyType == 1) {
                if (!DeviceExtras.gamepadName.equals("")) {
                    stateText = String.format(context.getResources().getString(StringResourceIds.str_ble_connected), DeviceExtras.gamepadName);
                    FloatingWindow.instance.sendMessageText(stateText);
                    isConnectionNotified = true;

                }
            } else if (DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0 && DeviceExtras.driverType > 0) {
                // This case needs x9Type 1, x9tyType 0 and a positive driverType; no name is
                // involved.
                stateText = context.getResources().getString(StringResourceIds.str_24g_connected);
                FloatingWindow.instance.sendMessageText(stateText);
                isConnectionNotified = true;

            }

            //发送连接状态
            if (isConnectionNotified) {
                // The flags follow only the x9 fields: x9Type 1 with x9tyType 0 gives nrf true and
                // BLE false, and x9tyType 1 gives the reverse. Any other x9Type leaves both false.
                boolean isNrfConnected = false;
                boolean isBLEConnected = false;
                if (DeviceExtras.x9Type == 1) {
                    if (DeviceExtras.x9tyType == 0) {
                        isNrfConnected = true;
                    } else if (DeviceExtras.x9tyType == 1) {
                        isBLEConnected = true;
                    }
                }
                // Sent only in the call that just announced, since the latch blocks later calls.
                AppUtils.reportDeviceInfo(FloatingWindow.instance.getRequestQueue(), false, 2,
                        isNrfConnected, false, false, isBLEConnected, context, true);
            }


        }


    }






    /**
     * Null or empty names give false; otherwise this is a case-insensitive substring test, so
     * "MyWEE2" matches.
     */
    public static boolean isWeeDevice(String name) {
        return name != null && !name.equals("") && name.toLowerCase().contains("wee");
    }








    /**
     * Runs only after an announcement; clearing the latch lets the next showConnectionStatus
     * announce again.
     */
    public static void hideDisconnectedStatus(Context context) {
        if (isConnectionNotified && FloatingWindow.instance != null) {
            FloatingWindow.instance.sendMessageText(context.getResources().getString(StringResourceIds.str_gamepad_disconnected));
            isConnectionNotified = false;
        }
    }




}
