/*
 * Runnable that calls enableFocus on the uninstall fragment's current page adapter each time it
 * runs.
 */
package com.game.motionelf.fragment;

class UninstallRefreshTask implements Runnable {

    final FragmentGMUninstall owner;

    UninstallRefreshTask(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.currentPageAdapter().enableFocus();
    }
}
