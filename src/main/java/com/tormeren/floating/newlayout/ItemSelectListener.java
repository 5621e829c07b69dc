/*
 * Item click handler for the mode list that stores the chosen row as the window's mode, highlights
 * that row and shows the matching panel.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final JoystickSettingWindow outer;

    ItemSelectListener(JoystickSettingWindow window) {
        this.outer = window;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.outer.mode = position;
        this.outer.modeAdapter.highlightItem(position);
        // Panels count from 1, so row 0 shows panel 1.
        this.outer.showPanel(position + 1);
    }
}
