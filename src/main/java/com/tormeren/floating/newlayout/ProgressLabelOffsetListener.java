/*
 * Shows a SeekBar's progress plus one in a TextView. Progress 0 reads 1, and a bar with max 9
 * shows 1 to 10. Nothing else is stored.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

class ProgressLabelOffsetListener implements SeekBar.OnSeekBarChangeListener {
    final JoystickSettingWindow2 owner;
    private final TextView label;

    ProgressLabelOffsetListener(JoystickSettingWindow2 window, TextView seekLabel) {
        this.owner = window;
        this.label = seekLabel;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.label.setText(String.valueOf(progress + 1));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
