/*
 * Seek bar listener that shows the raw progress in a label and stores it in the window's
 * sliderValue field.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

class SeekBarValueListener implements SeekBar.OnSeekBarChangeListener {
    final JoystickSettingWindow outer;
    private final TextView label;

    SeekBarValueListener(JoystickSettingWindow window, TextView label) {
        this.outer = window;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.label.setText(String.valueOf(progress));
        // This also runs for programmatic setProgress calls, such as the step buttons, so
        // sliderValue stays equal to the bar.
        this.outer.sliderValue = progress;
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
