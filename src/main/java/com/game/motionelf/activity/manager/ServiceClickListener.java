/*
 * Click listener that closes the ActivityService screen on any click, whichever view it is
 * attached to.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {
    final ActivityService activity;

    ServiceClickListener(final ActivityService activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
