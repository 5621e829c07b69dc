/*
 * Holds a raw, initially empty ArrayList of items together with the uninstall fragment that owns
 * it.
 */
package com.game.motionelf.fragment;

import java.util.ArrayList;

public class UninstallItemList {

    final FragmentGMUninstall owner;
    public ArrayList items;

    public UninstallItemList(FragmentGMUninstall fragment) {
        owner = fragment;
        items = new ArrayList();
    }

}
