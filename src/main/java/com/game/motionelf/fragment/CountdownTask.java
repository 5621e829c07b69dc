package com.game.motionelf.fragment;

import java.util.TimerTask;

/**
 * Runs on the timer's thread once a second; DownloadingHandler then refreshes the pages on the
 * main thread.
 */
class CountdownTask extends TimerTask {

    final FragmentGMDownloading owner;

    CountdownTask(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        // Only sends what 0. The handler does the work on the main thread, where views may be
        // touched.
        owner.handler.sendEmptyMessage(0);
    }
}
