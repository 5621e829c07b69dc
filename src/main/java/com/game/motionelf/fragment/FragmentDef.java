package com.game.motionelf.fragment;

/**
 * Page and popup codes. FRAGMENT_* of the pages ActivityMotionelf holds are their indexes in its
 * fragments[] (0 home, 1 game manager, 3 top list; 4 is the unused gift slot). POPUP_PRESSED_MSG
 * is 0, the "hide" message the popups send when they close; POPUP_CHANNEL_DOWNLOAD_MSG is 1,
 * the what a download channel click sends with its CDN. SUBFRAGMENT_GET_GAME_DETAIL is 10, the
 * what of the catalog reply (a Result) that the activity hands to the page's handler.
 */
public class FragmentDef {
    public static final int FRAGMENT_HOME = 0;
    public static final int FRAGMENT_GAME_MANAGER = 1;
    /**
     * The values follow fragments[] slots, not a count, so 2 has no name here.
     */
    public static final int FRAGMENT_TOP_LIST = 3;
    public static final int FRAGMENT_GAME_GIFT = 4;
    /**
     * The login codes 20 and 21 sit far above the page indexes 0 to 4, so they cannot be taken for
     * a fragments[] slot.
     */
    public static final int FRAGMENT_DETAIL_LOGIN = 20;
    public static final int FRAGMENT_TOP_LOGIN = 21;

    public static final int SUBFRAGMENT_GET_GAME_DETAIL = 10;

    /**
     * The popup codes reuse values 0 to 11 that other constant groups also use. They are told
     * apart only by the handler that receives them.
     */
    public static final int POPUP_PRESSED_MSG = 0;
    public static final int POPUP_CHANNEL_DOWNLOAD_MSG = 1;
    public static final int POPUP_DISABLED_MSG = 2;
    public static final int POPUP_PAUSE_MSG = 3;
    public static final int POPUP_RESUME_MSG = 4;
    public static final int POPUP_RESTART_MSG = 5;
    public static final int POPUP_QUIT_MSG = 6;
    public static final int POPUP_OPEN_MSG = 7;
    public static final int POPUP_PROMOTE_TOP_MSG = 8;
    public static final int POPUP_PROMOTE_BOTTOM_MSG = 9;
    public static final int POPUP_WEB_MSG = 11;
}
