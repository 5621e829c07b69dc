/*
 * Runnable that makes the first selection in the sync screen's grid. It highlights the cover of
 * the app matching pendingLaunchPackage, or the first app when none is pending, then loads local
 * and cloud configs for that app.
 */
package com.tormeren.android.activity;

import com.tormeren.broadcast.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.b.AppInfo;

class SelectCurrentItemTask implements Runnable {
    final Activity_Config_Cloud_Sync activity;

    SelectCurrentItemTask(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync) {
        activity = activity_Config_Cloud_Sync;
    }

    @Override
    public void run() {
        int i = 0;
        if (AppUtils.pendingLaunchPackage != null) {
            // The loop does not break, so if the package appears twice the last match wins; no
            // match leaves index 0.
            for (int j = 0; j < activity.gridItems.size(); j++) {
                if (((AppInfo) activity.gridItems.get(j)).packageName.equals(AppUtils.pendingLaunchPackage)) {
                    i = j;
                }
            }

        } else {
            i = 0;
        }
        // getChildAt counts only laid-out children, so the grid must already show item i.
        activity.placeholderView =
                activity.gridView.getChildAt(i).findViewById(R.id.layout_cover);
        activity.placeholderView.setBackgroundColor(activity.getResources().
                getColor(R.color.transparent));
        activity.loadLocalConfigs(((AppInfo) activity.gridItems.get(i)).packageName);
        activity.fetchCloudConfigs(((AppInfo) activity.gridItems.get(i)).packageName, true);
    }
}
