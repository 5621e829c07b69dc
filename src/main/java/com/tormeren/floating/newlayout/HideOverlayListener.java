/*
 * Click handler that cancels a pending key capture by clearing the window's waiting flag and
 * hiding the wait-for-click overlay.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class HideOverlayListener implements View.OnClickListener {
    final JoystickSettingWindow outer;

    HideOverlayListener(JoystickSettingWindow window) {
        this.outer = window;
    }

    @Override public void onClick(View view) {
        this.outer.waitingKey = false;
        this.outer.waitClickLayout.setVisibility(View.GONE);
    }
}
