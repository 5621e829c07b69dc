/*
 * Click listener that sends the double-check screen's startButton to onStartClicked and its
 * nextTimeButton to onNextTimeClicked. Clicks on any other view are ignored, and the screen is not
 * closed here.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class SgameStartTutorialDoubleCheckClickListener implements View.OnClickListener {
    final ActivitySgameStartTutorialDoubleCheck activity;

    SgameStartTutorialDoubleCheckClickListener(final ActivitySgameStartTutorialDoubleCheck activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        if (v == this.activity.startButton) {
            this.activity.onStartClicked();
        } else if (v == this.activity.nextTimeButton) {
            this.activity.onNextTimeClicked();
        }
    }
}
