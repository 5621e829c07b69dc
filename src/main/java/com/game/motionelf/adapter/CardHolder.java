/*
 * Caches the image and text views of one promotion card and the AppEntry bound to it.
 * ProgressHideListener reads progressView through this holder, which it gets from a view tag.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.AppEntry;

public class CardHolder {

    private AppEntry item;
    final PromotionAdapter owner;
    public ImageView iconView;
    public ImageView frameView;
    public ImageView progressView;
    public TextView titleView;

    public CardHolder(PromotionAdapter promotionadapter) {
        super();
        owner = promotionadapter;
    }

    public AppEntry getItem() {
        return item;
    }

    public void setItem(AppEntry appentry) {
        item = appentry;
    }
}
