/*
 * Runnable that calls refreshCurrentPage on the owning install fragment each time it runs.
 */
package com.game.motionelf.fragment;

class InstallRefreshTask implements Runnable {

    final FragmentGMInstall owner;

    InstallRefreshTask(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshCurrentPage();
    }

}
