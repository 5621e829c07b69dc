/*
 * Click listener that reports analytics index 4 and posts the same message 100 as
 * SmobaClickListener, skipped while no callback handler is set.
 */
package com.tormeren.floating;

import android.view.View;

class StrategyClickListener2 implements View.OnClickListener {
    final FloatingMenu menu;

    StrategyClickListener2(FloatingMenu floatingMenu) {
        this.menu = floatingMenu;
    }

    @Override
    public void onClick(View view) {
        if (this.menu.callbackHandler != null) {
            this.menu.reportMenuEvent(4);
            this.menu.callbackHandler.sendEmptyMessage(100);
        }
    }
}
