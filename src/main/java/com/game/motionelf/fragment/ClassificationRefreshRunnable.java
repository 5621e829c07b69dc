package com.game.motionelf.fragment;

/**
 * Loads the page scrollToPage moved to, once the scroll has started.
 */
class ClassificationRefreshRunnable implements Runnable {

    final FragmentGameClassification owner;

    ClassificationRefreshRunnable(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Runs as a posted task, so the load starts after the scroll has begun.
        owner.loadAdjacentPages();
    }
}
