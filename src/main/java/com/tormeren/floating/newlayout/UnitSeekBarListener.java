/*
 * Seek bar listener for the second value of an expandable layout. It labels the progress scaled by
 * the layout's second unit and stores the step count as value_2. While the layout is locked, it
 * mirrors the change to another bar and to value_1. Mode 0 uses the raw progress, and the other
 * modes add 1.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;

class UnitSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final JoystickSettingWindow outer;
    private final TextView label;
    private final ExpandRelativeLayout layout;
    private final SeekBar bar;

    UnitSeekBarListener(JoystickSettingWindow joystickSetting, ExpandRelativeLayout expandLayout, TextView expandLabel, SeekBar expandBar) {
        this.outer = joystickSetting;
        this.layout = expandLayout;
        this.label = expandLabel;
        this.bar = expandBar;
    }
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Mode 0 uses the raw progress, the other modes count from 1
        if (outer.mode == 0) {
            // A unit of exactly 1.0 prints a whole number; any other unit prints two decimals. For
            // example, progress 4 with unit 0.5 in mode 0 shows 2.00.
            if(layout.getUnit_2() == 1.0f) {
                label.setText(String.valueOf(progress));
            } else {
                label.setText(new DecimalFormat("##0.00").format(progress * layout.getUnit_2()));
            }
            // The stored value is the unscaled step count, not the number shown in the label.
            layout.setValue_2(progress);
            if(layout.getLocking()) {
                // The mirror bar and value_1 both receive the same raw progress as value_2.
                bar.setProgress(progress);
                layout.setValue_1(progress);
            }
        } else {
            if(layout.getUnit_2() == 1.0f) {
                label.setText(String.valueOf(progress + 1));
            } else {
                // For example, progress 4 with unit 0.5 shows 2.50, and value_2 becomes 5.
                label.setText(new DecimalFormat("##0.00").format((progress + 1) * layout.getUnit_2()));
            }
            layout.setValue_2(progress + 1);
            if(layout.getLocking()) {
                bar.setProgress(progress);
                // The mirror bar gets the raw progress while value_1 gets progress plus 1,
                // matching this branch's offset for value_2.
                layout.setValue_1(progress + 1);
            }
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}

}
