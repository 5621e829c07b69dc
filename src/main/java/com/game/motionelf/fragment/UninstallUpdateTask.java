/*
 * Runnable that calls refreshPages on the owning uninstall fragment each time it runs.
 */
package com.game.motionelf.fragment;

class UninstallUpdateTask implements Runnable {

    final FragmentGMUninstall owner;

    UninstallUpdateTask(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshPages();
    }

}
