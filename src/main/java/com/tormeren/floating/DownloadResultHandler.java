/*
 * Handles the outcome of a cloud-config download. Each known code first clears
 * CloudConfig.cacheEnabled. LocalConfigReadHandler needs that flag to be false before it starts
 * another fetch. Then each code picks a source: 0 copies the bundled default config with
 * comboHandler as callback, 1 loads the cloud profile named by ProfileStore.cloudName, and 2 loads
 * one named after the mode itself.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.CloudConfig;
import com.tormeren.config.ProfileStore;

class DownloadResultHandler extends Handler {
    final FloatingWindow owner;

    DownloadResultHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                LogUtil.logDebug("mhandlerDownLoad 0");
                CloudConfig.cacheEnabled = false;
                AppState.copyAssetConfig(AppState.defaultConfigName, owner.comboHandler);
                break;
            }
            case 1: {
                LogUtil.logDebug("mhandlerDownLoad 1");
                CloudConfig.cacheEnabled = false;
                // Unlike case 2, the mode is first mapped through cloudName to get the profile
                // name.
                String cloudName1 = ProfileStore.cloudName(FloatingConfig.currentMode);
                ProfileStore.loadCloudProfile(cloudName1, owner.wheelHandler);
                break;
            }
            case 2: {
                LogUtil.logDebug("mhandlerDownLoad 2");
                CloudConfig.cacheEnabled = false;
                ProfileStore.loadCloudProfile(FloatingConfig.currentMode, owner.wheelHandler);
                break;
            }
            default:
                break;
        }
    }
}
