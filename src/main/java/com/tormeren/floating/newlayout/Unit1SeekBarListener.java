package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;

class Unit1SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final TextView valueText;
    private final int index;
    private final SeekBar seekBar;
    private final ExpandRelativeLayout layout;
    final MacroSettingWindow panel;

    Unit1SeekBarListener(MacroSettingWindow macroSettingWindow, ExpandRelativeLayout expandRelativeLayout, TextView textView, int i, SeekBar seekBar) {
        this.panel = macroSettingWindow;
        this.layout = expandRelativeLayout;
        this.valueText = textView;
        this.index = i;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Progress is zero-based, so the shown value is (i + 1) × unit. A unit of exactly 1 prints
        // a whole number; otherwise two decimals, e.g. i = 4, unit 0.5 shows 2.50.
        if (this.layout.getUnit_1() == 1.0f) {
            this.valueText.setText(String.valueOf((i + 1) * ((int) this.layout.getUnit_1())));
        } else {
            this.valueText.setText(new DecimalFormat("##0.00").format((i + 1) * this.layout.getUnit_1()));
        }
        this.panel.layoutMap.get(this.index).setValue_1(i + 1);
        // While locked, the other bar and value_2 follow this bar, so both stored values stay
        // equal.
        if (this.layout.getLocking()) {
            this.seekBar.setProgress(i);
            this.panel.layoutMap.get(this.index).setValue_2(i + 1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
