/*
 * Row holder for CategoryPopupAdapter: it keeps the row's views, looked up once when the row is
 * inflated, and the NamedItem last bound to that row through setCategory.
 */
package com.game.motionelf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.b.NamedItem;

public class CategoryHolder {

    final CategoryPopupAdapter owner;

    public CategoryHolder(CategoryPopupAdapter owner)
    {
        this.owner = owner;
        this.nameText = null;
        this.placeholderImage = null;
        this.coverImage = null;
        this.checkImage = null;
        this.category = null;
    }

    public TextView nameText;

    public ImageView placeholderImage;

    public ImageView coverImage;

    public ImageView checkImage;

    public void setCategory(NamedItem category)
    {
        this.category = category;
    }

    private NamedItem category;
}
