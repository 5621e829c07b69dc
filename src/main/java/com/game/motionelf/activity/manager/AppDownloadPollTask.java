/*
 * Runnable that runs the download through the activity's downloadApk with its downloadTask and
 * posts an empty message with code 0 to downloadHandler only when that returns true; a false
 * result sends nothing.
 */
package com.game.motionelf.activity.manager;

class AppDownloadPollTask implements Runnable {
    final ActivityAppDownload activity;

    AppDownloadPollTask(final ActivityAppDownload activity) {
        this.activity = activity;
    }

    public void run() {
        // The result goes out as a handler message, so the follow-up work runs on the handler's
        // thread rather than on the thread running this task.
        if (this.activity.downloadApk(this.activity.downloadTask)) {
            this.activity.downloadHandler.sendEmptyMessage(0);
        }
    }
}
