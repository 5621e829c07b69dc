/*
 * Runnable that calls refreshCurrentPage on the owning downloading fragment each time it runs.
 */
package com.game.motionelf.fragment;

class DownloadingRefreshTask implements Runnable {

    final FragmentGMDownloading owner;

    DownloadingRefreshTask(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshCurrentPage();
    }

}
