/*
 * Caches the views of one related-game slot and the ProfileOption bound to it. RelatedItemsBinder
 * creates one holder per slot view and stores it as the view tag.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.ProfileOption;

public class RelatedItemHolder {

    final RelatedItemsBinder owner;

    public RelatedItemHolder(RelatedItemsBinder owner)
    {
        this.owner = owner;
    }

    public ProfileOption getGame() {
        return this.game;
    }

    public void setGame(ProfileOption game) {
        this.game = game;
    }

    ImageView iconImage;

    ImageView backgroundImage;

    TextView nameText;

    int position;

    private ProfileOption game;
}
