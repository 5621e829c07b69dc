package com.game.motionelf.fragment;

/**
 * The first load: fills the category picker, which then picks the category to show.
 */
class ClassificationUpdateRunnable implements Runnable {

    final FragmentGameClassification owner;

    ClassificationUpdateRunnable(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // This is the same call a category reply makes in ClassificationMessageHandler.
        owner.maybeRequestLoading();
    }
}
