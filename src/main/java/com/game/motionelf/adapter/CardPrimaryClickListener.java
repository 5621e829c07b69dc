/*
 * Click handler for a game card's install view; it acts on the AppInfo bound to its
 * GameViewHolder.
 */
package com.game.motionelf.adapter;

import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.cache.AppManager;

class CardPrimaryClickListener implements View.OnClickListener {
    final GameViewHolder owner;

    CardPrimaryClickListener(GameViewHolder owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // Does nothing until an item is bound. Otherwise it sets the holder to state 0, then
        // passes an installed item to AppManager.installLocal and any other item to
        // recordGameStart.
        if (this.owner.item != null) {
            this.owner.setState(0);
            if (this.owner.getItem().installed) {
                AppManager.getInstance().installLocal(this.owner.getItem().packageName, this.owner.getItem().name, false);
            } else {
                ActivityMotionelf.getInstance().recordGameStart(this.owner.getItem().packageName, this.owner.getItem().filePath, this.owner.getItem().name);
            }
        }
    }
}
