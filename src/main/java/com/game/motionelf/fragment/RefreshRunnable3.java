package com.game.motionelf.fragment;

/**
 * Runs after the animated page scroll: the current page's rows can take focus again. The rows and
 * page label are rebound by goToPageDelayed's task, and focus stays on the page label.
 */
class RefreshRunnable3 implements Runnable {

    final FragmentGMDownloading owner;

    RefreshRunnable3(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.getCurrentPageItems().enableFocus();
    }
}
