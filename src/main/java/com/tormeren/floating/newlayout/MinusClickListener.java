/*
 * Lowers the sensitivity seek bar by one step per click, stopping at zero; the bar's change
 * listener then updates the shown value.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
    final MouseSettingWindow owner;

    MinusClickListener(MouseSettingWindow window) {
        this.owner = window;
    }

    public void onClick(View view) {
        if(this.owner.seekBar.getProgress() > 0) {
            this.owner.seekBar.setProgress(owner.seekBar.getProgress() - 1);
        }

    }
}
