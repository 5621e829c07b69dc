package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

class PrimaryItemClickListener implements AdapterView.OnItemClickListener {
    final MacroSettingWindow panel;

    PrimaryItemClickListener(MacroSettingWindow macroSettingWindow) {
        this.panel = macroSettingWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Rebuilds the secondary list from the chosen type's names.
        this.panel.list2Items.clear();
        for (int i2 = 0; i2 < this.panel.itemNames[i].length; i2++) {
            this.panel.list2Items.add(this.panel.itemNames[i][i2]);
        }
        this.panel.typeIndex = i;
        this.panel.adapter2.notifyDataSetChanged();
        // enabled skips the automatic click on secondary row 0 once and is then cleared. Otherwise
        // row 0 is clicked after the list has updated.
        if (this.panel.enabled) {
            this.panel.enabled = false;
        } else {
            this.panel.listView2.post(new FirstItemClickRunnable(this));
        }
        this.panel.adapter1.highlightItem(i);
    }
}
