/*
 * TimerTask that posts an empty code-0 message to the activity's existingApkHandler each time the
 * Timer fires it, which moves the work off the Timer thread onto that handler's thread.
 */
package com.game.motionelf.activity.manager;

import java.util.TimerTask;

class AppDownloadTimerTask extends TimerTask {
    final ActivityAppDownload activity;

    AppDownloadTimerTask(final ActivityAppDownload activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.existingApkHandler.sendEmptyMessage(0);
    }
}
