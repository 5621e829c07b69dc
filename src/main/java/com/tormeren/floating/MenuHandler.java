/*
 * Handler whose every message, regardless of its what value or data, advances the menu's auto-hide
 * countdown by one tick.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class MenuHandler extends Handler {
    final FloatingMenu menu;

    MenuHandler(FloatingMenu floatingMenu) {
        this.menu = floatingMenu;
    }

    @Override
    public void handleMessage(Message message) {
        this.menu.tickAutoHide();
    }
}
