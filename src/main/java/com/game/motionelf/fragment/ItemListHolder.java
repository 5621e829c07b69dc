package com.game.motionelf.fragment;

import java.util.ArrayList;

/**
 * The download tasks of one page, at most five.
 */
public class ItemListHolder {

    final FragmentGMDownloading owner;
    public ArrayList items;

    public ItemListHolder(FragmentGMDownloading fragment) {
        owner = fragment;
        // Starts as an empty list, not null.
        items = new ArrayList();
    }

}
