/*
 * Raises the sensitivity seek bar by one step per click up to its maximum; the bar's change
 * listener then updates the shown value and sensitivity.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class PlusClickListener implements View.OnClickListener {
    final MouseSettingWindow owner;

    PlusClickListener(MouseSettingWindow window) {
        this.owner = window;
    }

    public void onClick(View view) {
        if(this.owner.seekBar.getProgress() < this.owner.seekBar.getMax()) {
            this.owner.seekBar.setProgress(owner.seekBar.getProgress() + 1);
        }
    }
}
