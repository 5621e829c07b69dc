/*
 * Click listener that, when the menu has a callback handler, reports analytics index 0 and posts
 * empty message 300 to that handler.
 */
package com.tormeren.floating;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final FloatingMenu menu;

    HelpClickListener(FloatingMenu floatingMenu) {
        this.menu = floatingMenu;
    }

    @Override
    public void onClick(View view) {
        if (this.menu.callbackHandler != null) {
            this.menu.reportMenuEvent(0);
            this.menu.callbackHandler.sendEmptyMessage(300);
        }
    }
}
