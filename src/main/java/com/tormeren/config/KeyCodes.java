package com.tormeren.config;

import com.game.motionelf.Drawable2;
import com.tormeren.broadcast.DeviceExtras;

/**
 * Key ids and their names. Device type 0 is the gamepad (ids as the pad reports them, see
 * KeySettingPanel.onBleData), device type 1 is keyboard and mouse (HID codes, names as in
 * ConfigFactory.keyName). 240 and 241 are the two sticks. The profile files store names, the
 * frames sent to the server store ids.
 */
public class KeyCodes {

    /**
     * Returned by getKeyCode for a name that is in no table.
     */
    public static final int NO_KEY = 255;

    /**
     * Ids 21-36 and 43-239 have no pad name. The "" they get never matches in getKeyCode, which
     * returns early on an empty name.
     */
    private static String gamepadName(int keyCode) {
        switch (keyCode) {
            case 0: return "UP";
            case 1: return "RIGHT";
            case 2: return "DOWN";
            case 3: return "LEFT";
            case 4: return "A";
            case 5: return "B";
            case 6: return "SELECT";
            case 7: return "X";
            case 8: return "Y";
            case 9: return "START";
            case 10: return "LB";
            case 11: return "RB";
            case 12: return "LT";
            case 13: return "RT";
            case 14: return "THUMBL";
            case 15: return "THUMBR";
            case 16: return "C";
            case 17: return "Z";
            case 18: return "BACK";
            case 19: return "HOME";
            case 20: return "MENU";
            case 37: return "M1";
            case 38: return "M2";
            case 39: return "M3";
            case 40: return "M4";
            case 41: return "M5";
            case 42: return "M6";
            case 240: return "JSLEFT";
            case 241: return "JSRIGHT";
            default: return "";
        }
    }

    /**
     * Any peripheralType other than 0 counts as keyboard and mouse.
     */
    private static int currentDeviceType() {
        return DeviceExtras.peripheralType == 0 ? 0 : 1;
    }

    public static String getKeyName(int keyCode, int deviceType) {
        if (deviceType == 0) {
            return gamepadName(keyCode);
        }
        return ConfigFactory.keyName(keyCode);
    }

    /**
     * Name in the table of the peripheral now connected.
     */
    public static String getKeyName(int keyCode) {
        return getKeyName(keyCode, currentDeviceType());
    }

    /**
     * labelOf and getKeyLabel only forward here, so all three always give the same name.
     */
    public static String getKeyLabel(int keyCode) {
        return getKeyName(keyCode);
    }

    public static String labelOf(int keyCode) {
        return getKeyName(keyCode);
    }

    /**
     * Id of a stored key name. A stick name is found in both tables; an unknown or null name gives
     * NO_KEY.
     */
    public static int getKeyCode(String keyName, int deviceType) {
        // The empty name returns before the scan, so it can never match the "" of an unnamed id.
        if (keyName == null || keyName.equals("")) {
            return NO_KEY;
        }
        // The stick names give 240 and 241 whatever the device type. The stored name "WASD" also
        // means the left stick.
        if (keyName.equals("JSLEFT") || keyName.equals("WASD")) {
            return 240;
        }
        if (keyName.equals("JSRIGHT")) {
            return 241;
        }
        // First match wins, so a name that two ids share resolves to the lower id. The scan can
        // cost up to 240 ConfigFactory.keyName calls.
        for (int code = 0; code < 240; code++) {
            if (keyName.equals(getKeyName(code, deviceType))) {
                return code;
            }
        }
        return NO_KEY;
    }

    /**
     * Gives the keyboard code for a pad id that has no keyboard twin: the d-pad becomes the arrow
     * keys, the four stick codes collapse to 240 and 241. Other codes are kept.
     */
    public static int normalizeKeyCode(int keyCode) {
        // For example, pad UP (0) gives 82 and LEFT (3) gives 80. 242 and 243 fold onto the stick
        // ids 240 and 241.
        switch (keyCode) {
            case 0: return 82;
            case 1: return 79;
            case 2: return 81;
            case 3: return 80;
            case 242: return 240;
            case 243: return 241;
            default: return keyCode;
        }
    }

    /**
     * Readable title for a stored stick or key name.
     */
    public static String getDisplayName(String keyName) {
        // A null name gives "" and does not throw.
        if (keyName == null) {
            return "";
        }
        if (keyName.equals("JSLEFT")) {
            return "左摇杆";
        }
        if (keyName.equals("JSRIGHT")) {
            return "右摇杆";
        }
        return keyName;
    }

    /**
     * Background of a key button: the shoulder keys, the mouse buttons and the keyboard modifiers
     * have their own images, every other key the common one.
     */
    public static int getKeyIconRes(int keyCode) {
        // The table is chosen by the peripheral connected now, not by where the id came from. So
        // the same id can get a pad image or a keyboard image.
        if (currentDeviceType() == 0) {
            switch (keyCode) {
                case 10: return Drawable2.keymapping_test_lb_n;
                case 11: return Drawable2.keymapping_test_rb_n;
                case 12: return Drawable2.keymapping_test_lt_n;
                case 13: return Drawable2.keymapping_test_rt_n;
                case 240:
                case 241: return Drawable2.gamepad_test_keymapping_joystick_white;
                default: return Drawable2.gamepad_test_keymapping_common_white;
            }
        }
        switch (keyCode) {
            case 100: return Drawable2.keyboard_test_mouse_left_normal;
            case 101: return Drawable2.keyboard_test_mouse_right_normal;
            case 102: return Drawable2.keyboard_test_mouse_middle_normal;
            case 103: return Drawable2.keyboard_test_mouse_forword_normal;
            case 104: return Drawable2.keyboard_test_mouse_backword_normal;
            case 105: return Drawable2.keyboard_test_mouse_up_normal;
            case 106: return Drawable2.keyboard_test_mouse_down_normal;
            case 108: return Drawable2.keyboard_test_shift_normal;
            case 109: return Drawable2.keyboard_test_ctrl_normal;
            case 110: return Drawable2.keyboard_test_win_normal;
            case 111: return Drawable2.keyboard_test_alt_normal;
            default: return Drawable2.keyboard_test_other_normal;
        }
    }

    /**
     * This and getKeyBackground only forward to getKeyIconRes.
     */
    public static int backgroundOf(int keyCode) {
        return getKeyIconRes(keyCode);
    }

    public static int getKeyBackground(int keyCode) {
        return getKeyIconRes(keyCode);
    }

    /**
     * Prompt shown while an editor waits for the user to press the key to bind.
     */
    public static String getWaitClickText() {
        // The prompt follows the connected peripheral, like getKeyIconRes.
        if (currentDeviceType() == 0) {
            return "请按下手柄上的按键";
        }
        return "请按下键盘或鼠标上的按键";
    }

    public static String waitClickText() {
        return getWaitClickText();
    }

    public static String getWaitClickPrompt() {
        return getWaitClickText();
    }
}
