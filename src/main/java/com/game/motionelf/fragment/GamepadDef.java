package com.game.motionelf.fragment;

import android.view.KeyEvent;

/**
 * Gamepad key codes the pages react to besides the D-pad.
 */
public class GamepadDef {
    public static final int KEYCODE_BUTTON = KeyEvent.KEYCODE_BUTTON_X;
    /**
     * Same value as the platform's D-pad left, so either constant compares alike.
     */
    public static final int KEYCODE_DPAD_LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
}
