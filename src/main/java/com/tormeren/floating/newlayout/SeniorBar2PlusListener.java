/*
 * Raises the second advanced seek bar by one per plus click, moving from its starting progress of
 * 63 toward the bar's max.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

/**
 * Increments the second seek bar on the advanced-settings panel.
 */
class SeniorBar2PlusListener implements View.OnClickListener {

    final JoystickSettingWindow2 owner;
    private final SeekBar bar;

    SeniorBar2PlusListener(JoystickSettingWindow2 owner, SeekBar bar) {
        this.owner = owner;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // At the max a click does nothing, so progress never passes it.
        if (bar.getProgress() < bar.getMax()) {
            bar.setProgress(bar.getProgress() + 1);
        }
    }
}
