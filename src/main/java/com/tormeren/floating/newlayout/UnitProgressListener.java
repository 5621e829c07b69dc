/*
 * Shows a SeekBar's progress plus one, scaled by the panel's unit_1, and stores progress plus one
 * with setValue_1. A bar with max 9 therefore stores values 1 to 10.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;

class UnitProgressListener implements SeekBar.OnSeekBarChangeListener {
    final JoystickSettingWindow2 owner;
    private final TextView label;

    UnitProgressListener(JoystickSettingWindow2 window, TextView seekLabel) {
        this.owner = window;
        this.label = seekLabel;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The unit is cast to int before the comparison. Unit 1 with progress 4 prints 5, while
        // unit 0.25 with progress 3 prints 1.00.
        if (((int) this.owner.panel.getUnit_1()) == 1) {
            this.label.setText(String.valueOf((progress + 1) * ((int) this.owner.panel.getUnit_1())));
        } else {
            this.label.setText(new DecimalFormat("##0.00").format(((float) (progress + 1)) * this.owner.panel.getUnit_1()));
        }
        this.owner.panel.setValue_1(progress + 1);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
