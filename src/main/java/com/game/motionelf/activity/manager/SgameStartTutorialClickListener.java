/*
 * Click listener that sends clicks on the tutorial screen's newButton to onNewerClicked and clicks
 * on oldButton to onOlderClicked, leaving the handling of that choice to the activity.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class SgameStartTutorialClickListener implements View.OnClickListener {
    final ActivitySgameStartTutorial activity;

    SgameStartTutorialClickListener(final ActivitySgameStartTutorial activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.newButton) {
            this.activity.onNewerClicked();
        } else if (v == this.activity.oldButton) {
            this.activity.onOlderClicked();
        }
    }
}
