/*
 * Keeps the value text of the first advanced seek bar matching its progress, including changes
 * made from code by the plus and minus buttons.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Shows the seek bar's progress plus one in the value text as it changes.
 */
class ProgressTextListener implements SeekBar.OnSeekBarChangeListener {

    final JoystickSettingWindow2 owner;
    private final TextView valueText;

    ProgressTextListener(JoystickSettingWindow2 owner, TextView valueText) {
        this.owner = owner;
        this.valueText = valueText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 reads 1 and 63 reads 64, matching the text bindControls sets by hand.
        valueText.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
