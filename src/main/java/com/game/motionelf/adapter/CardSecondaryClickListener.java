/*
 * Click handler for a game card's uninstall view.
 */
package com.game.motionelf.adapter;

import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;

class CardSecondaryClickListener implements View.OnClickListener {
    final GameViewHolder owner;

    CardSecondaryClickListener(GameViewHolder owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // Ignored when no item is bound; otherwise it sets state 1 and opens the delete dialog for
        // the item's file path.
        if (this.owner.item != null) {
            this.owner.setState(1);
            ActivityMotionelf.getInstance().showDeleteApkDialog(this.owner.getItem().filePath);
        }
    }
}
