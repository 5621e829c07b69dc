/*
 * Holds static key tables, a few string settings and four one-time flags kept in
 * SharedPreferences. getKeyName turns a key code into a display name through keyNames. Each load
 * method reads one flag into its static field, and each save method stores true and mirrors it in
 * memory.
 */
package com.tormeren.apex;

import android.content.Context;
import android.content.SharedPreferences;

import com.game.motionelf.ApplicationApp;

public class ApexConfig
{
    public static String CONFIG_DIR;
    public static int count;
    public static boolean createMacroDone;
    public static boolean applyLedDone;
    public static boolean makeKeyDone;
    public static boolean makeMacroDone;
    /**
     * 25 codes paired by index with keyNames: 0 to 21, then 24, 27 and 28.
     */
    public static int[] keyCodes;
    /**
     * 19 codes: 0 to 15, then 24, 27 and 28.
     */
    public static int[] keyIndexMap;
    public static String[] keyNames;
    public static int maxHoldTime = 3000;
    /**
     * Preferences file that holds all four flags, opened with mode 0, which is private mode.
     */
    public static String PREFS_NAME = "Apex_Already_Done";
    public static String helpUrl1;
    public static String helpUrl2;
    public static String helpUrl3;

    static
    {
        ApexConfig.keyIndexMap = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 24, 27, 28 };
        ApexConfig.count = 0;
        CONFIG_DIR = "/Android/data/com.android.motionelf/cfg/";
        helpUrl1 = "http://help.example/read.php?id=684";
        helpUrl2 = "http://help.example/read.php?id=685";
        helpUrl3 = "http://help.example/read.php?id=686";
        ApexConfig.keyCodes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 24, 27, 28 };
        ApexConfig.keyNames = new String[] { "\u4e0a", "\u53f3", "\u4e0b", "\u5de6", "A", "B", "SELECT", "X", "Y", "START", "LB", "RB", "LT", "RT", "L3", "R3", "C", "Z", "M1", "M2", "M3", "M4", "\u914d\u5bf9", "\u4e3b\u9875", "\u8fd4\u56de" };
    }

    /**
     * Codes 0 to 21 index keyNames directly, and codes 24, 27 and 28 move down to 22, 23 and 24 to
     * close the gaps in the code range. Example: 27 returns keyNames[23]. Codes outside these sets
     * are not remapped.
     */
    public static String getKeyName(int keyCode)
    {
        switch (keyCode)
        {
            case 24:
                keyCode = 22;
                break;
            case 27:
                keyCode = 23;
                break;
            case 28:
                keyCode = 24;
                break;
        }
        return ApexConfig.keyNames[keyCode];
    }

    public static void loadMakeKey()
    {
        // A flag that was never saved reads as false.
        makeKeyDone = ApplicationApp.getContext().getSharedPreferences(PREFS_NAME, 0).getBoolean("make_key", false);
    }

    public static void saveMakeKey()
    {
        // commit writes synchronously, so the flag is stored before the static field is set.
        SharedPreferences.Editor editor = ApplicationApp.getContext().getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putBoolean("make_key", true);
        editor.commit();
        makeKeyDone = true;
    }

    public static void loadApplyLed()
    {
        applyLedDone = ApplicationApp.getContext().getSharedPreferences(PREFS_NAME, 0).getBoolean("apply_led", false);
    }

    public static void saveApplyLed()
    {
        SharedPreferences.Editor editor = ApplicationApp.getContext().getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putBoolean("apply_led", true);
        editor.commit();
        applyLedDone = true;
    }

    public static void loadCreateMacro()
    {
        createMacroDone = ApplicationApp.getContext().getSharedPreferences(PREFS_NAME, 0).getBoolean("create_macro", false);
    }

    public static void saveCreateMacro()
    {
        SharedPreferences.Editor editor = ApplicationApp.getContext().getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putBoolean("create_macro", true);
        editor.commit();
        createMacroDone = true;
    }

    public static void loadMakeMacro()
    {
        makeMacroDone = ApplicationApp.getContext().getSharedPreferences(PREFS_NAME, 0).getBoolean("make_macro", false);
    }

    public static void saveMakeMacro()
    {
        SharedPreferences.Editor editor = ApplicationApp.getContext().getSharedPreferences(PREFS_NAME, 0).edit();
        editor.putBoolean("make_macro", true);
        editor.commit();
        makeMacroDone = true;
    }
}
