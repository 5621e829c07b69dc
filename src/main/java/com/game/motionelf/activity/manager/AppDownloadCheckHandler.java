/*
 * Handler that asks the download activity to refresh its progress on every message it receives,
 * whatever the message's what code, on the thread its Looper belongs to.
 */
package com.game.motionelf.activity.manager;

import android.os.Handler;
import android.os.Message;

class AppDownloadCheckHandler extends Handler {
    final ActivityAppDownload activity;

    AppDownloadCheckHandler(final ActivityAppDownload activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        this.activity.updateProgress();
    }
}
