/*
 * Small state record tied to a DetailButtonAdapter: a view, a current index that starts at 0 and a
 * previous index that starts at -1.
 */
package com.game.motionelf.adapter;

import android.view.View;

public class CategoryItem {
    final DetailButtonAdapter owner;

    public CategoryItem(DetailButtonAdapter owner)
    {
        this.owner = owner;
        this.index = 0;
        this.lastIndex = -1;
    }

    int index;

    View view;

    public int getIndex() {
        return index;
    }

    private int lastIndex;
}
