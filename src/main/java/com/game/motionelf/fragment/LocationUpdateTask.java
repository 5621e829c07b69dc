/*
 * Runnable that calls refreshPages on the owning location fragment each time it runs.
 */
package com.game.motionelf.fragment;

class LocationUpdateTask implements Runnable {

    final FragmentGMLocation owner;

    LocationUpdateTask(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshPages();
    }

}
