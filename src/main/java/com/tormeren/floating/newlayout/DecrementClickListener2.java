package com.tormeren.floating.newlayout;

import android.view.View;

class DecrementClickListener2 implements View.OnClickListener {
    final MacroSettingWindow panel;

    DecrementClickListener2(MacroSettingWindow macroSettingWindow) {
        this.panel = macroSettingWindow;
    }

    @Override
    public void onClick(View v) {
        // Steps macroSeekBar1 down by one; at 0 the click does nothing.
        if (this.panel.macroSeekBar1.getProgress() > 0) {
            this.panel.macroSeekBar1.setProgress(this.panel.macroSeekBar1.getProgress() - 1);
        }
    }
}
