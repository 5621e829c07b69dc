/*
 * Handles a tap on a cloud row: makes it the only selection and switches the panel to tab 1, so OK
 * applies a cloud profile.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

import com.tormeren.config.Profile;

class CloudConfigClickListener implements AdapterView.OnItemClickListener {
    final ConfigImportPanel panel;

    CloudConfigClickListener(ConfigImportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        panel.selectedCloudIndex = position;
        panel.selectedLocalIndex = -1;

        panel.cloudAdapter.highlightItem(position);
        panel.tabIndex = 1;

        panel.tabAdapter.highlightItem(1);
        panel.localAdapter.highlightItem(-1);

        // cloudConfigs and cloudConfigNames are filled in step, so the row position indexes the
        // Profile directly; an empty alias shows a placeholder text.
        if (((Profile) panel.cloudConfigs.get(position)).alias.length() > 0) {
            panel.descText.setText(((Profile) panel.cloudConfigs.get(position)).alias);
        } else {
            panel.descText.setText("暂无配置介绍");
        }
    }
}
