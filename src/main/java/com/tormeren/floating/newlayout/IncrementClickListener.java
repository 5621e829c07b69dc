/*
 * Steps a SeekBar up by one on each click and stops at the bar's maximum. setProgress notifies any
 * change listener attached to the bar.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class IncrementClickListener implements View.OnClickListener {
    final KeySettingPanel owner;
    private final SeekBar bar;

    IncrementClickListener(KeySettingPanel panel, SeekBar seekBar) {
        this.owner = panel;
        this.bar = seekBar;
    }

    public void onClick(View v) {
        if (this.bar.getProgress() < this.bar.getMax()) {
            this.bar.setProgress(this.bar.getProgress() + 1);
        }
    }
}
