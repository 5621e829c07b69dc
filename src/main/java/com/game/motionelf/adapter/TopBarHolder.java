package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.ProgramItem;

/**
 * Caches the views of one top-bar slot and the ProgramItem currently bound to it.
 */
public class TopBarHolder {

    private ProgramItem item;
    final TopBarAdapter owner;
    public ImageView background;
    public ImageView icon;
    public TextView title;

    public TopBarHolder(TopBarAdapter topbaradapter) {
        super();
        owner = topbaradapter;
    }

    public ProgramItem getItem() {
        return item;
    }

    public void setItem(ProgramItem programitem) {
        item = programitem;
    }
}
