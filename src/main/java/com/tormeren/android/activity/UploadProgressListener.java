/*
 * Progress listener for the UpYun upload library, bound to the sync screen; onRequestProgress
 * receives bytes written against the total.
 */
package com.tormeren.android.activity;

class UploadProgressListener implements com.upyun.library.listener.UpProgressListener {
    final Activity_Config_Cloud_Sync activity;

    UploadProgressListener(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync) {
        activity = activity_Config_Cloud_Sync;
    }

    @Override
    public void onRequestProgress(long bytesWritten, long totalBytes) {
    }
}
