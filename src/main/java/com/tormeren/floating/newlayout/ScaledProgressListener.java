/*
 * Shows a SeekBar's progress scaled by the panel's unit_2, and stores the raw progress with
 * setValue_2.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;

class ScaledProgressListener implements SeekBar.OnSeekBarChangeListener {
    final JoystickSettingWindow2 owner;
    private final TextView label;

    ScaledProgressListener(JoystickSettingWindow2 window, TextView seekLabel) {
        this.owner = window;
        this.label = seekLabel;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A unit of exactly 1 prints a whole number. Any other unit prints two decimals, so unit
        // 0.5 with progress 7 shows 3.50.
        if (this.owner.panel.getUnit_2() == 1.0f) {
            this.label.setText(String.valueOf(((int) this.owner.panel.getUnit_2()) * progress));
        } else {
            this.label.setText(new DecimalFormat("##0.00").format(this.owner.panel.getUnit_2() * ((float) progress)));
        }
        this.owner.panel.setValue_2(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
