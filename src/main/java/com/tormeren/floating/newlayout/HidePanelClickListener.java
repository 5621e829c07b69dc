/*
 * Stops waiting for a key press in JoystickSettingWindow2 by clearing its waitingKey flag and
 * hiding the wait overlay.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final JoystickSettingWindow2 owner;

    HidePanelClickListener(JoystickSettingWindow2 window) {
        this.owner = window;
    }

    public void onClick(View v) {
        this.owner.waitingKey = false;
        this.owner.waitClickLayout.setVisibility(View.GONE);
    }
}
