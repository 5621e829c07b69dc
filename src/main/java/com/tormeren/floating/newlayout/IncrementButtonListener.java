package com.tormeren.floating.newlayout;

import android.view.View;

class IncrementButtonListener implements View.OnClickListener {
    final MacroSettingWindow panel;

    IncrementButtonListener(MacroSettingWindow macroSettingWindow) {
        this.panel = macroSettingWindow;
    }

    @Override
    public void onClick(View v) {
        // Steps macroSeekBar2 up by one; at max the click does nothing.
        if (this.panel.macroSeekBar2.getProgress() < this.panel.macroSeekBar2.getMax()) {
            this.panel.macroSeekBar2.setProgress(this.panel.macroSeekBar2.getProgress() + 1);
        }
    }
}
