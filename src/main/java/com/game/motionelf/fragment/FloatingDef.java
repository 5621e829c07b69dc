package com.game.motionelf.fragment;

/**
 * Message codes between the game pages and ActivityMotionelf. ACTIVITY_MSG_* go to the activity
 * (dispatchMessage / dispatchAbortMessage) or come back to a page's handler; DWLD_STATE_* are the
 * download panel's answers for a game that is not installed, has an update, or is installed.
 * Codes that share one switch differ, and none equals 10, the code of a catalog reply.
 */
public class FloatingDef {
    public static final int ACTIVITY_MSG_DOWNLOAD = 1;
    public static final int ACTIVITY_MSG_UPDATE = 2;
    public static final int ACTIVITY_MSG_STOP = 3;
    public static final int ACTIVITY_MSG_RESUME = 4;
    public static final int ACTIVITY_MSG_KILLGAME = 5;
    public static final int ACTIVITY_MSG_CLICK_DEMO = 6;
    public static final int ACTIVITY_MSG_PROMOTE = 7;
    public static final int ACTIVITY_MSG_TIMER = 8;
    public static final int ACTIVITY_MSG_DWLD_STATE = 9;
    /**
     * 10 is skipped. New codes must keep clear of 10 and of 30 to 32, or a page's handler would
     * take them for a catalog reply or a download state.
     */
    public static final int ACTIVITY_MSG_HIDE_SOFTKEY = 11;
    public static final int ACTIVITY_MSG_SHOW_SOFTKEY = 12;

    /**
     * Download states start at 30, well above the message codes 1 to 12.
     */
    public static final int DWLD_STATE_UNINSTALL = 30;
    public static final int DWLD_STATE_UPDATE = 31;
    public static final int DWLD_STATE_INSTALLED = 32;
}
