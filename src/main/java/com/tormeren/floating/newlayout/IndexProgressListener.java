/*
 * Copies a SeekBar's progress into a TextView and into KeySettingPanel.seekBar3Value on every
 * change. This happens whether the user moved the bar or code called setProgress, so the field
 * always matches the bar.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;
import android.widget.TextView;

class IndexProgressListener implements SeekBar.OnSeekBarChangeListener {
    final KeySettingPanel owner;
    private final TextView label;

    IndexProgressListener(KeySettingPanel panel, TextView seekLabel) {
        this.owner = panel;
        this.label = seekLabel;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.label.setText(String.valueOf(progress));
        this.owner.seekBar3Value = progress;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
