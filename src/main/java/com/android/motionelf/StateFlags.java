/*
 * Holds two mode bytes with their enable flags, plus active, locked and dirty flags and a text
 * label, as process-wide mutable static fields with no synchronization.
 */
package com.android.motionelf;

public class StateFlags {
    public static byte primaryMode = 0;
    public static boolean primaryEnabled = false;
    public static boolean secondaryEnabled = false;
    public static byte secondaryMode = 0;
    public static boolean active = false;
    public static boolean locked = false;
    public static String label = "";
    public static boolean dirty = false;
}
