/*
 * Static holder for device and gamepad status; AppState.readDeviceExtras fills it from a broadcast
 * and the reporters read it.
 */
package com.tormeren.broadcast;

/**
 * 与设备相关的信息
 */

public class DeviceExtras {
    public static int x9Type = -1;
    public static int driverType = 0;
    public static int rootState = -1;
    public static int x9tyType = -1;
    public static int x9etcmType = -1;
    public static int otgState = 0;
    public static int dataOnState = 0;
    public static int reservedInt = 0;
    /**
     * Unlike the other fields, these two change in readDeviceExtras only under conditions on
     * x9Type and x9tyType.
     */
    public static int x9Status = -1;
    public static int x9tyStatus = -1;
    public static boolean bondState = false;
    public static boolean connectState = false;
    public static String gamepadName = "";
    public static String deviceMac = "";
    public static String gamepadVersion = "";
    public static int peripheralType = 0;
    public static int batteryType = 0;
    public static int usbType = 0;

}
