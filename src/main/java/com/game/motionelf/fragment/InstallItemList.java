/*
 * Holds a raw, initially empty ArrayList of items together with the install fragment that owns it.
 */
package com.game.motionelf.fragment;

import java.util.ArrayList;

public class InstallItemList {

    final FragmentGMInstall owner;
    public ArrayList items;

    public InstallItemList(FragmentGMInstall fragment) {
        owner = fragment;
        items = new ArrayList();
    }

}
