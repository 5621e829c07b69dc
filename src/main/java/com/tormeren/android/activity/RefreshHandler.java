/*
 * Handler that reloads the local configs for the sync screen's current package whenever any
 * message arrives; what and the args are ignored.
 */
package com.tormeren.android.activity;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final Activity_Config_Cloud_Sync activity;

    RefreshHandler(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync) {
        super();
        activity = activity_Config_Cloud_Sync;
    }

    @Override
    public void handleMessage(Message message) {
        activity.loadLocalConfigs(activity.packageName);
    }
}
