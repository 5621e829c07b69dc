package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.PromoInfo;

/**
 * Caches the views of one top-bar slot and the PromoInfo currently bound to it.
 */
public class TopBarHolder {

    private PromoInfo item;
    final TopBarAdapter owner;
    public ImageView background;
    public ImageView icon;
    public TextView title;

    public TopBarHolder(TopBarAdapter topbaradapter) {
        super();
        owner = topbaradapter;
    }

    public PromoInfo getItem() {
        return item;
    }

    public void setItem(PromoInfo programitem) {
        item = programitem;
    }
}
