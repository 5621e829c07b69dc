/*
 * Holds the gamepad connection status as process-wide static fields with no synchronization.
 * GamepadState updates the driver, connection and root flags, GattCallback fills in the name and
 * MAC, and every field except spareFlag and extraFlag goes into the state broadcasts.
 */
package com.android.motionelf;

public class ConnectionState {
    /**
     * Above zero counts as running: a drop to zero or below is what GamepadState.updateDriverState
     * treats as a lost mapping.
     */
    public static int driverState = 0;
    public static boolean x9Connected = false;
    public static int x9Type = -1;
    public static boolean rootState = false;
    public static boolean bondState = false;
    public static boolean connectState = false;
    public static String deviceName = "";
    public static String deviceMac = "";
    public static String firmwareVersion = "";
    public static int peripheralType = 0;
    public static int batteryType = 0;
    public static int usbType = 0;
    public static int x9etcm = -1;
    public static boolean spareFlag = false;
    public static boolean extraFlag = false;
}
