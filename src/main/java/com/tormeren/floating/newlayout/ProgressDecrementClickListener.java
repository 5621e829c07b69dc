/*
 * Steps a SeekBar down by one on each click and stops at 0. setProgress notifies any change
 * listener attached to the bar.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class ProgressDecrementClickListener implements View.OnClickListener {
    final JoystickSettingWindow2 owner;
    private final SeekBar bar;

    ProgressDecrementClickListener(JoystickSettingWindow2 window, SeekBar seekBar) {
        this.owner = window;
        this.bar = seekBar;
    }

    public void onClick(View v) {
        if (this.bar.getProgress() > 0) {
            this.bar.setProgress(this.bar.getProgress() - 1);
        }
    }
}
