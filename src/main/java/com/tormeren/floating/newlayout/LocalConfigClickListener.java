/*
 * Handles a tap on a local row: makes it the only selection and switches to tab 0, so OK applies a
 * local entry, then shows the profile's alias when the row is a stored profile.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

import com.tormeren.config.Profile;

class LocalConfigClickListener implements AdapterView.OnItemClickListener {
    final ConfigImportPanel panel;

    LocalConfigClickListener(ConfigImportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        panel.selectedLocalIndex = position;
        panel.selectedCloudIndex = -1;
        panel.localAdapter.highlightItem(position);
        panel.tabIndex = 0;

        panel.tabAdapter.highlightItem(0);
        panel.cloudAdapter.highlightItem(-1);

        // Profile names come first, in localConfigs order, and file-only names never equal a
        // profile name, so a match means position also indexes localConfigs; file-only rows get
        // the placeholder.
        boolean result = false;
        for (int i = 0; i < panel.localConfigs.size(); i++) {
            if (((Profile) panel.localConfigs.get(i)).name.equals(panel.localConfigNames.get(position))) {
                result = true;
            }
        }

        if (result && ((Profile) panel.localConfigs.get(position)).alias.length() > 0) {
            panel.descText.setText(((Profile) panel.localConfigs.get(position)).alias);
        } else {
            panel.descText.setText("暂无配置介绍");
        }
    }
}
