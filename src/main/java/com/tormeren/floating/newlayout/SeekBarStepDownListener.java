/*
 * Click handler that lowers a seek bar by one step, stopping at 0 so progress never goes negative.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class SeekBarStepDownListener implements View.OnClickListener {
    final JoystickSettingWindow outer;
    private final SeekBar bar;

    SeekBarStepDownListener(JoystickSettingWindow window, SeekBar bar) {
        this.outer = window;
        this.bar = bar;
    }

    @Override public void onClick(View view) {
        if(this.bar.getProgress() > 0) {
            // setProgress also notifies the bar's change listener, so any label tied to the bar
            // updates.
            this.bar.setProgress(this.bar.getProgress() - 1);
        }
    }
}
