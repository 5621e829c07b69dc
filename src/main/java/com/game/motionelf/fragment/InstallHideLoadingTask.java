/*
 * Runnable that calls onEmptyStateChanged(false) on the owning install fragment each time it runs.
 */
package com.game.motionelf.fragment;

class InstallHideLoadingTask implements Runnable {

    final FragmentGMInstall owner;

    InstallHideLoadingTask(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.onEmptyStateChanged(false);
    }

}
