/*
 * Handles messages for Activity_Config_Cloud_Sync: what 0 shows an "overwrite failed" toast, what
 * 1 forwards message 0 to the owner's uploadHandler, and other codes are ignored.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.AppUtils;

class CloudSyncHandler extends Handler {

    final Activity_Config_Cloud_Sync owner;

    CloudSyncHandler(Activity_Config_Cloud_Sync owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                AppUtils.showToast("覆盖失败");
                break;
            case 1:
                owner.uploadHandler.sendEmptyMessage(0);
                break;
        }
    }
}
