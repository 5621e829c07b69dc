/*
 * Runnable that calls enableFocus on the location fragment's current page adapter each time it
 * runs.
 */
package com.game.motionelf.fragment;

class LocationDataRefresher implements Runnable {

    final FragmentGMLocation owner;

    LocationDataRefresher(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.currentPageAdapter().enableFocus();
    }
}
