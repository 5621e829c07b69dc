/*
 * Runnable that calls reloadCategory on the owning classification fragment each time it runs.
 */
package com.game.motionelf.fragment;

class ClassificationUpdateTask implements Runnable {

    final FragmentGameClassification owner;

    ClassificationUpdateTask(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.reloadCategory();
    }

}
