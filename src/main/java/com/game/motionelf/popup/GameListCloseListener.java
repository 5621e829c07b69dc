package com.game.motionelf.popup;

import android.view.View;

class GameListCloseListener implements View.OnClickListener {

    final GameListPopup owner;

    GameListCloseListener(GameListPopup owner) {
        this.owner = owner;
    }

    /**
     * A click outside the games closes the popup.
     */
    @Override
    public void onClick(View v) {
        // hide keeps the popup reusable, so show can open it again.
        this.owner.hide();
    }
}
