/*
 * Seek bar listener that updates only its label. Mode 0 shows progress plus 1, and any other mode
 * shows progress plus 10 with a trailing percent sign.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarLabelListener2 implements SeekBar.OnSeekBarChangeListener {
    final JoystickSettingWindow outer;
    private final TextView label;

    SeekBarLabelListener2(JoystickSettingWindow window, TextView label) {
        this.outer = window;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(this.outer.mode == 0) {
            this.label.setText(String.valueOf(progress + 1));
        }
        else {
            // The StringBuilder yields the same text as a plain concatenation, so progress 0 shows
            // 10% and progress 90 shows 100%.
            this.label.setText(new StringBuilder(String.valueOf(String.valueOf(progress + 10))).append("%").toString());
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
