/*
 * Handler for the sync screen's download results. Message 1 shows status 4. Message 0 carries a
 * downloaded File in obj: the handler reads it into a Profile, deletes the file and files the
 * profile into the portrait or landscape list. It then drops the head of downloadItems and asks
 * downloadHandler for the next item, so downloads are processed one at a time.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

import com.tormeren.config.Profile;
import com.tormeren.config.ProfileStore;
import com.game.motionelf.b.AppShortcut;

import java.io.File;

class ResultHandler extends Handler {
    final Activity_Config_Cloud_Sync activity;

    ResultHandler(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync) {
        super();
        activity = activity_Config_Cloud_Sync;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1:
                activity.showStatus(4);
                break;

            case 0:
                Profile profileConfig;
                // arg1 carries the config format version; 0 means the legacy .cfg format
                if (message.arg1 > 0) {
                    // Versioned files are read with arg1 - 1, so arg1 3 is read as version 2.
                    profileConfig = Activity_Config_Cloud_Sync.readConfig((File) message.obj, message.arg1 - 1);
                } else {
                    profileConfig = ProfileStore.loadLegacyCfg((File) message.obj);
                    // Legacy files take their name from the first pending item, which must be the
                    // item this file came from; downloadItems must not be empty here.
                    profileConfig.name = ((AppShortcut) activity.downloadItems.get(0)).getDesc();
                }
                // The file is deleted whether or not parsing produced a profile.
                if (((File) message.obj).exists()) {
                    ((File) message.obj).delete();
                }
                // Versions 0 and 1 go to portraitProfiles, 2 and above to landscapeProfiles; the first
                // profile added to an empty list is added twice.
                if (profileConfig != null) {
                    if (message.arg1 < 2) {
                        activity.cfgList.portraitProfiles.add(profileConfig);
                        if (activity.cfgList.portraitProfiles.size() == 1) {
                            activity.cfgList.portraitProfiles.add(profileConfig);
                        }
                    } else {
                        activity.cfgList.landscapeProfiles.add(profileConfig);
                        if (activity.cfgList.landscapeProfiles.size() == 1) {
                            activity.cfgList.landscapeProfiles.add(profileConfig);
                        }
                    }
                }
                // The head is removed even when profileConfig is null, so a file that fails to
                // parse does not stall the queue.
                activity.downloadItems.remove(0);
                activity.downloadHandler.sendEmptyMessage(0);
                break;
        }
    }
}
