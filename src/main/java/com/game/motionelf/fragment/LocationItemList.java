/*
 * Holds a raw, initially empty ArrayList of items together with the location fragment that owns
 * it.
 */
package com.game.motionelf.fragment;

import java.util.ArrayList;

public class LocationItemList {

    final FragmentGMLocation owner;
    public ArrayList items;

    public LocationItemList(FragmentGMLocation fragment) {
        owner = fragment;
        items = new ArrayList();
    }

}
