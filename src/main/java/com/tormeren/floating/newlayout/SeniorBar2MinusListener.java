/*
 * Lowers the second advanced seek bar by one per minus click; from its starting progress of 63
 * after bindControls, one click gives 62.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

/**
 * Decrements the second seek bar on the advanced-settings panel.
 */
class SeniorBar2MinusListener implements View.OnClickListener {

    final JoystickSettingWindow2 owner;
    private final SeekBar bar;

    SeniorBar2MinusListener(JoystickSettingWindow2 owner, SeekBar bar) {
        this.owner = owner;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // At progress 0 a click does nothing.
        if (bar.getProgress() > 0) {
            bar.setProgress(bar.getProgress() - 1);
        }
    }
}
