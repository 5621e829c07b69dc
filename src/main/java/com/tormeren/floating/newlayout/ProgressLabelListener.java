/*
 * Copies a SeekBar's progress into a TextView and into JoystickSettingWindow2.seniorProgress3 on
 * every change, whether the user moved the bar or code did.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

class ProgressLabelListener implements SeekBar.OnSeekBarChangeListener {
    final JoystickSettingWindow2 owner;
    private final TextView label;

    ProgressLabelListener(JoystickSettingWindow2 window, TextView seekLabel) {
        this.owner = window;
        this.label = seekLabel;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.label.setText(String.valueOf(progress));
        this.owner.seniorProgress3 = progress;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
