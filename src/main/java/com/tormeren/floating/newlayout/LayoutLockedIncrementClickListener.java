/*
 * Steps one SeekBar up by one and stops at its maximum. When the given layout reports locking, it
 * also sets a second SeekBar to the same progress.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class LayoutLockedIncrementClickListener implements View.OnClickListener {
    final KeySettingPanel owner;
    private final ExpandRelativeLayout layout;
    private final SeekBar lockedBar;
    private final SeekBar progressBar;

    LayoutLockedIncrementClickListener(KeySettingPanel panel, SeekBar progress, ExpandRelativeLayout relativeLayout, SeekBar sb) {
        this.owner = panel;
        this.progressBar = progress;
        this.layout = relativeLayout;
        this.lockedBar = sb;
    }

    public void onClick(View v) {
        if (this.progressBar.getProgress() < this.progressBar.getMax()) {
            this.progressBar.setProgress(this.progressBar.getProgress() + 1);
            if (this.layout.getLocking()) {
                // The second bar copies the new value instead of stepping, so two bars that
                // differed become equal.
                this.lockedBar.setProgress(this.progressBar.getProgress());
            }
        }
    }
}
