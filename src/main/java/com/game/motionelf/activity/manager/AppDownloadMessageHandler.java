/*
 * Handler that turns download outcome codes into actions on the activity: what 0 starts
 * installApk, what 1 shows a long toast reporting that the install package download failed, and
 * any other code is ignored.
 */
package com.game.motionelf.activity.manager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AppDownloadMessageHandler extends Handler {
    final ActivityAppDownload activity;

    AppDownloadMessageHandler(final ActivityAppDownload activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0) {
            this.activity.installApk();
        } else if (msg.what == 1) {
            Toast.makeText(this.activity, "下载安装包出错", Toast.LENGTH_LONG).show();
        }
    }
}
