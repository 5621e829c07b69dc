/*
 * Click listener holding a reference to a GameCategoryPanel; it is the single instance that panel
 * attaches to its four category tiles.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class GameCategoryPanelClickListener implements View.OnClickListener {
    final GameCategoryPanel panel;

    GameCategoryPanelClickListener(final GameCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(final View view) {
    }
}
