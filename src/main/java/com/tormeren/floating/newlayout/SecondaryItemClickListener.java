package com.tormeren.floating.newlayout;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SecondaryItemClickListener implements AdapterView.OnItemClickListener {
    final MacroSettingWindow panel;

    SecondaryItemClickListener(MacroSettingWindow macroSettingWindow) {
        this.panel = macroSettingWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.panel.subIndex = i;
        this.panel.adapter2.highlightItem(i);
        Log.e("mydatatest", new StringBuilder(String.valueOf((this.panel.typeIndex * 10) + i)).toString());
        // The page is (type + 1) × 10 + (row + 1); e.g. type 1, row 2 gives page 23. Type 4 always
        // shows page 51.
        if (this.panel.typeIndex == 4) {
            this.panel.showPage(51);
        } else {
            this.panel.showPage(((this.panel.typeIndex + 1) * 10) + (i + 1));
        }
    }
}
