package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class SeekBarDecrementAlt implements View.OnClickListener {
    private final SeekBar seekBar;
    private final ExpandRelativeLayout layout;
    private final SeekBar lockedSeekBar;
    final MacroSettingWindow panel;

    SeekBarDecrementAlt(MacroSettingWindow macroSettingWindow, SeekBar seekBar, ExpandRelativeLayout expandRelativeLayout, SeekBar seekBar2) {
        this.panel = macroSettingWindow;
        this.seekBar = seekBar;
        this.layout = expandRelativeLayout;
        this.lockedSeekBar = seekBar2;
    }

    @Override
    public void onClick(View v) {
        // Steps the bar down by one and stops at 0. While the layout is locked, the partner bar is
        // set to the same progress so both stay equal.
        if (this.seekBar.getProgress() > 0) {
            this.seekBar.setProgress(this.seekBar.getProgress() - 1);
            if (this.layout.getLocking()) {
                this.lockedSeekBar.setProgress(this.seekBar.getProgress());
            }
        }
    }
}
