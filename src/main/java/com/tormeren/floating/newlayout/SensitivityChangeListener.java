/*
 * Keeps the sensitivity one above the seek bar progress and shows that value, so progress 0 reads
 * 1 and progress 9 reads 10.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;

class SensitivityChangeListener implements SeekBar.OnSeekBarChangeListener {
    final MouseSettingWindow owner;

    SensitivityChangeListener(MouseSettingWindow window) {
        this.owner = window;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.owner.valueText.setText(String.valueOf(progress + 1));
        this.owner.sensitivity = progress + 1;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
