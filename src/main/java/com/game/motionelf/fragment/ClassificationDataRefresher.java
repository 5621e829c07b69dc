/*
 * Runnable that, when run, calls enableFocus on the adapter returned by the owning classification
 * fragment's currentPageHolder.
 */
package com.game.motionelf.fragment;

class ClassificationDataRefresher implements Runnable {

    final FragmentGameClassification owner;

    ClassificationDataRefresher(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.currentPageHolder().enableFocus();
    }
}
