/*
 * Runnable that hides the cloud sync screen's loading layout; because it touches a view, it must
 * run on the UI thread.
 */
package com.tormeren.android.activity;

import android.view.View;

class HideProgressTask implements Runnable {
    final Activity_Config_Cloud_Sync activity;

    HideProgressTask(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync) {
        activity = activity_Config_Cloud_Sync;
    }

    @Override
    public void run() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
