/*
 * Handles the messages of the CloudConfig.fetchCloudConfig call the panel starts. On message 1 it
 * reloads the cloud profile for the current mode, and refreshHandler rebuilds the list when that
 * load reports back; it ignores other codes.
 */
package com.tormeren.floating.newlayout;

import android.os.Handler;
import android.os.Message;

import com.tormeren.config.ProfileStore;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.FloatingConfig;

class DownloadHandler extends Handler {
    final ConfigImportPanel panel;

    DownloadHandler(ConfigImportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                LogUtil.logDebug("mhandlerDownLoad 1");
                ProfileStore.loadCloudProfile(ProfileStore.cloudName(FloatingConfig.currentMode), panel.refreshHandler);
                break;
        }
    }
}
