/*
 * Click listener that reports analytics index 3 and posts empty message 100, skipping the click
 * while the menu's callback handler is null.
 */
package com.tormeren.floating;

import android.view.View;

class SmobaClickListener implements View.OnClickListener {
    final FloatingMenu menu;

    SmobaClickListener(FloatingMenu floatingMenu) {
        this.menu = floatingMenu;
    }

    @Override
    public void onClick(View view) {
        if (this.menu.callbackHandler != null) {
            this.menu.reportMenuEvent(3);
            this.menu.callbackHandler.sendEmptyMessage(100);
        }
    }
}
