/*
 * Click handler that raises a seek bar by one step, stopping at getMax; with max 10, a click at
 * progress 10 does nothing.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class SeekBarStepUpListener implements View.OnClickListener {
    final JoystickSettingWindow outer;
    private final SeekBar bar;

    SeekBarStepUpListener(JoystickSettingWindow window, SeekBar bar) {
        this.outer = window;
        this.bar = bar;
    }

    @Override public void onClick(View view) {
        if(this.bar.getProgress() < this.bar.getMax()) {
            // setProgress also notifies the bar's change listener, so any bound label refreshes.
            this.bar.setProgress(this.bar.getProgress() + 1);
        }
    }
}
