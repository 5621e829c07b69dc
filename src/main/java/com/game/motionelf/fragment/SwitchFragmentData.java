package com.game.motionelf.fragment;

/**
 * A page switch: isForward tells a step deeper from a step back, data is handed to the new
 * page's onData.
 */
public class SwitchFragmentData {
    /**
     * Defaults to a forward step with no data when a caller sets neither.
     */
    public boolean isForward = true;
    public Object data = null;
}
