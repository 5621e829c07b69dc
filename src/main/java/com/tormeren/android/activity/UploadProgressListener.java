package com.tormeren.android.activity;

class UploadProgressListener implements com.upyun.library.c.b_2 {
    final Activity_Config_Cloud_Sync activity;

    UploadProgressListener(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync) {
        activity = activity_Config_Cloud_Sync;
    }

    @Override
    public void a(long bytesWritten, long totalBytes) {
    }
}
