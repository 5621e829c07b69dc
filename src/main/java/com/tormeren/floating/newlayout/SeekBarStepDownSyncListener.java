/*
 * Click handler that lowers a seek bar by one step, with a floor of 0. While the layout is locked,
 * it copies the new value to a second bar.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class SeekBarStepDownSyncListener implements View.OnClickListener {
    final JoystickSettingWindow outer;
    private final SeekBar bar;
    private final ExpandRelativeLayout layout;
    private final SeekBar bar1;

    SeekBarStepDownSyncListener(JoystickSettingWindow window, SeekBar bar, ExpandRelativeLayout layout, SeekBar bar1) {
        this.outer = window;
        this.bar = bar;
        this.layout = layout;
        this.bar1 = bar1;
    }

    @Override public void onClick(View view) {
        if(this.bar.getProgress() > 0) {
            this.bar.setProgress(this.bar.getProgress() - 1);
            if(this.layout.getLocking()) {
                // Progress is read back after setting it, so the copy gets the bar's actual value.
                // At 0 nothing moves, including the second bar.
                this.bar1.setProgress(this.bar.getProgress());
            }
        }
    }
}
