/*
 * Handler that starts an upload from the sync screen. When local configs are selected, it builds a
 * temp file named user_seconds_count.fdg; user u, 1234 seconds and two selections give
 * u_1234_2.fdg. It saves a gamepad profile into that file and uploads it, showing status 2 if
 * saving fails. With no selection it calls uploadConfigs instead.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.AppState;
import com.tormeren.config.ProfileStore;
import com.game.motionelf.b.AppShortcut;

import java.io.File;

class SaveConfigHandler extends Handler {
    final Activity_Config_Cloud_Sync activity;

    SaveConfigHandler(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync) {
        super();
        activity = activity_Config_Cloud_Sync;
    }

    @Override
    public void handleMessage(Message message) {
        if (activity.selectedLocal.size() > 0) {
            // The middle part is seconds since the epoch, from integer division of the millisecond
            // clock.
            String s = (new StringBuilder(String.valueOf(AppState.currentUser.getName()))).append("_")
                    .append(System.currentTimeMillis() / 1000L).append("_").append(activity.selectedLocal.size()).
                            toString();
            activity.selectedFile = new File(AppState.tempDir, String.format("%s.fdg", new Object[]{
                    s}));
            if (activity.selectedFile == null || !activity.selectedFile.exists()) {
                activity.selectedFile.mkdirs();
            }
            // Only the first selected item's icon and priority are passed, whatever the selection
            // size.
            if (ProfileStore.saveGamepadProfile(activity.selectedFile, ((AppShortcut) activity.selectedLocal.get(0))
                    .getIcon(), ((AppShortcut) activity.selectedLocal.get(0)).getPriority())) {
                activity.uploadFile(activity.selectedFile);
            } else {
                activity.showStatus(2);
            }
        } else {
            activity.uploadConfigs();
        }
    }
}
