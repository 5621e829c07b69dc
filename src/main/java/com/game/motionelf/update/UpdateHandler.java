/*
 * Routes ServiceUpdate messages: what 0 shows the update dialog, what 1 logs download progress
 * from downloadTask, and other codes are ignored.
 */
package com.game.motionelf.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class UpdateHandler extends Handler {
    final ServiceUpdate service;

    UpdateHandler(ServiceUpdate serviceUpdate) {
        this.service = serviceUpdate;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.service.showUpdateDialog();
        } else if (msg.what == 1 &&
            this.service.downloadTask != null &&
            this.service.downloadTask.fileSize > 0L) {
            // Multiplying by 100 before dividing keeps an integer percent, so 512 of 2048 bytes
            // gives 25. The fileSize check above prevents division by zero.
            Log.e("", String.format("正在下载更新包：%d%%", (int) (this.service.downloadTask.completeSize * 100L / this.service.downloadTask.fileSize)));
        }
    }
}
