/*
 * Click listener that calls enterFullScreen on the activity when fullScreenButton is clicked;
 * other views are ignored, and the screen stays open.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class VivoX21FullScreenClickListener implements View.OnClickListener {
    final ActivityVivoX21FullScreen activity;

    VivoX21FullScreenClickListener(final ActivityVivoX21FullScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.fullScreenButton) {
            this.activity.enterFullScreen();
        }
    }
}
