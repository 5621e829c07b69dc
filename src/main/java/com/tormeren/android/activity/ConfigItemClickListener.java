/*
 * Handles a tap on an app in the sync screen's grid. It moves the highlight from the previously
 * tapped cell's cover to the new one, then loads local and cloud configs for that app's package.
 */
package com.tormeren.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.game.motionelf.R;
import com.game.motionelf.b.AppInfo;

class ConfigItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Config_Cloud_Sync activity;

    ConfigItemClickListener(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync) {
        activity = activity_Config_Cloud_Sync;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        View view2 = view.findViewById(R.id.layout_cover);
        // placeholderView holds the cover highlighted last; it is null before the first selection,
        // so there is nothing to restore.
        if (activity.placeholderView != null) {
            activity.placeholderView.setBackgroundColor(activity.getResources().getColor(R.color.
                    transparent_black));
        }
        view2.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        // Stored so the next tap can darken this cover again.
        activity.placeholderView = view2;
        activity.updateTabButtons();
        activity.loadLocalConfigs(((AppInfo) activity.gridItems.get(position)).packageName);
        activity.fetchCloudConfigs(((AppInfo) activity.gridItems.get(position)).packageName, true);
    }
}
