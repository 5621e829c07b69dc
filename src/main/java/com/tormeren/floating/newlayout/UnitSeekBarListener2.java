/*
 * Seek bar listener for the first value of an expandable layout. It labels progress plus 1 scaled
 * by the first unit and stores progress plus 1 as value_1. While the layout is locked, it mirrors
 * the change to another bar and to value_2. Unlike the second-value listener, it ignores the
 * window mode.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;

class UnitSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    final JoystickSettingWindow outer;
    private final TextView label;
    private final ExpandRelativeLayout layout;
    private final SeekBar bar;

    UnitSeekBarListener2(JoystickSettingWindow window, ExpandRelativeLayout layout, TextView label, SeekBar bar) {
        this.outer = window;
        this.layout = layout;
        this.label = label;
        this.bar = bar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The integer branch applies when the unit truncates to 1; for example, progress 2 with
        // unit 1.0 shows 3.
        if(((int) this.layout.getUnit_1())== 1) {
            this.label.setText(String.valueOf((progress + 1) * (int) this.layout.getUnit_1()));
        }
        else {
            DecimalFormat format = new DecimalFormat("##0.00");
            // For example, progress 3 with unit 0.25 gives 4 × 0.25, shown as 1.00.
            this.label.setText(format.format(((float) (progress + 1)) * this.layout.getUnit_1()));
        }

        this.layout.setValue_1(progress + 1);
        if(this.layout.getLocking()) {
            // The mirror bar gets the raw progress, while value_2 gets the same plus-one value as
            // value_1.
            this.bar.setProgress(progress);
            this.layout.setValue_2(progress + 1);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
