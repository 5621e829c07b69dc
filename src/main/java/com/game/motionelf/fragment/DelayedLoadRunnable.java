/*
 * Calls onEmptyStateChanged(false) on the download page whenever it is run or posted.
 */
package com.game.motionelf.fragment;

class DelayedLoadRunnable implements Runnable {

    final FragmentGMDownloading owner;

    DelayedLoadRunnable(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.onEmptyStateChanged(false);
    }
}
