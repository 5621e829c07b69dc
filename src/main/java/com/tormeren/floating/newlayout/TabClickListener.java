/*
 * Switches the panel between tab 0 (local) and tab 1 (cloud). It clears both selections,
 * auto-clicks the first row of the chosen list through a posted runnable, and scrolls the shared
 * ScrollView to that section.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

import com.tormeren.floating.layout.ScreenMetrics;

class TabClickListener implements AdapterView.OnItemClickListener {
    final ConfigImportPanel panel;

    TabClickListener(ConfigImportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        panel.tabIndex = position;
        panel.selectedCloudIndex = -1;
        panel.selectedLocalIndex = -1;
        switch (position) {
            case 0:
                if (panel.localConfigNames.size() > 0) {
                    panel.localAdapter.highlightItem(position);
                    panel.localList.post(new ClickFirstPresetRunnable(this));
                }
                panel.cloudAdapter.highlightItem(-1);
                panel.scrollView.scrollTo(0, 0);
                break;
            case 1:
                if (panel.cloudConfigNames.size() > 0) {
                    panel.cloudList.post(new ClickFirstRecommendRunnable(this));
                }
                panel.localAdapter.highlightItem(-1);
                // The offset is (local count + 1) * 75 * scale pixels, truncated; e.g. 3 local
                // configs at scale 1.5 give 4 * 75 * 1.5 = 450.
                panel.scrollView.scrollTo(0, (int) ((panel.localConfigNames.size() + 1)
                        * 75*ScreenMetrics.scale));
                break;
        }
        panel.tabAdapter.highlightItem(position);
    }
}
