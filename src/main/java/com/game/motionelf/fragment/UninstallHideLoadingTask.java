/*
 * Runnable that calls setLoading(false) on the owning uninstall fragment each time it runs.
 */
package com.game.motionelf.fragment;

class UninstallHideLoadingTask implements Runnable {

    final FragmentGMUninstall owner;

    UninstallHideLoadingTask(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.setLoading(false);
    }

}
