package com.tormeren.floating.newlayout;

import android.view.View;

class IncrementClickListener2 implements View.OnClickListener {
    final MacroSettingWindow panel;

    IncrementClickListener2(MacroSettingWindow macroSettingWindow) {
        this.panel = macroSettingWindow;
    }

    @Override
    public void onClick(View v) {
        // Steps macroSeekBar1 up by one; at max the click does nothing.
        if (this.panel.macroSeekBar1.getProgress() < this.panel.macroSeekBar1.getMax()) {
            this.panel.macroSeekBar1.setProgress(this.panel.macroSeekBar1.getProgress() + 1);
        }
    }
}
