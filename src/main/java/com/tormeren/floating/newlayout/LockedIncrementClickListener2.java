/*
 * Steps one SeekBar up by one and stops at its maximum. When the window's panel reports locking,
 * it sets a second SeekBar to the same progress.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class LockedIncrementClickListener2 implements View.OnClickListener {
    final JoystickSettingWindow2 owner;
    private final SeekBar lockedBar;
    private final SeekBar progressBar;

    LockedIncrementClickListener2(JoystickSettingWindow2 window, SeekBar progress, SeekBar sb) {
        this.owner = window;
        this.progressBar = progress;
        this.lockedBar = sb;
    }

    public void onClick(View v) {
        if (this.progressBar.getProgress() < this.progressBar.getMax()) {
            this.progressBar.setProgress(this.progressBar.getProgress() + 1);
            if (this.owner.panel.getLocking()) {
                // Copies rather than steps, so bars at 4 and 7 both end at 5.
                this.lockedBar.setProgress(this.progressBar.getProgress());
            }
        }
    }
}
