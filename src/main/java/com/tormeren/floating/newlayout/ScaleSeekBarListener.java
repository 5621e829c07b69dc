package com.tormeren.floating.newlayout;

import android.widget.SeekBar;

import java.text.DecimalFormat;

class ScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MacroSettingWindow panel;

    ScaleSeekBarListener(MacroSettingWindow macroSettingWindow) {
        this.panel = macroSettingWindow;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The shown value is (i + 1) × 0.008 with three decimals, e.g. i = 9 shows 0.080.
        // seekValue1 keeps the one-based step.
        this.panel.macroValue1.setText(new DecimalFormat("##0.000").format((i + 1) * 0.008f));
        this.panel.seekValue1 = i + 1;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
