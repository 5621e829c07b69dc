/*
 * Runnable that calls setLoading(false) on the owning location fragment each time it runs.
 */
package com.game.motionelf.fragment;

class LocationHideLoadingTask implements Runnable {

    final FragmentGMLocation owner;

    LocationHideLoadingTask(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.setLoading(false);
    }

}
