package com.game.motionelf.fragment;

/**
 * Runs after the animated page scroll: focus on the current page's rows comes back and the page
 * state is applied.
 */
class RefreshRunnable3 implements Runnable {

    final FragmentGMDownloading owner;

    RefreshRunnable3(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // The current page is read when this runs, not when it is posted, so a later page change
        // is honoured.
        owner.getCurrentPageItems().enableFocus();
    }
}
