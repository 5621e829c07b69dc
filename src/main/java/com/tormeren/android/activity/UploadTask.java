/*
 * Runnable that UploadHandler starts on a new thread. It downloads the head of downloadItems by
 * passing its url, its priority and the activity's cloudHandler to downloadFile.
 */
package com.tormeren.android.activity;

import com.game.motionelf.b.AppShortcut;

class UploadTask implements Runnable {
    final UploadHandler handler;

    UploadTask(UploadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.downloadFile(((AppShortcut) handler.activity.downloadItems.get(0)).getUrl(),
                ((AppShortcut) handler.activity.downloadItems.get(0)).getPriority(), handler.activity.cloudHandler);
    }
}
