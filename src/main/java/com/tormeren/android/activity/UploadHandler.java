/*
 * Drives the config download queue. On any message it starts a thread for the head of
 * downloadItems, or calls saveConfigs(3) once the queue is empty.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler {
    final Activity_Config_Cloud_Sync activity;

    UploadHandler(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync) {
        super();
        activity = activity_Config_Cloud_Sync;
    }

    @Override
    public void handleMessage(Message message) {
        if (activity.downloadItems.size() > 0) {
            (new Thread(new UploadTask(this))).start();
        } else {
            activity.saveConfigs(3);
        }
    }
}
