package com.game.motionelf.popup;

import android.view.View;

class GameListItemListener implements View.OnClickListener {

    final GameListPopup owner;

    GameListItemListener(GameListPopup owner) {
        this.owner = owner;
    }

    /**
     * Hides the popup first, then tells the owner's handler which game was pressed.
     */
    @Override
    public void onClick(View v) {
        this.owner.hide();
        // A slot without a game still hides the popup. Only the message is skipped.
        this.owner.sendPressed(v);
    }
}
