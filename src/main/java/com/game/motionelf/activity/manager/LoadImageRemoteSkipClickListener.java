/*
 * Click listener that closes the remote image screen on any click, so the user can leave before
 * the countdown reaches zero.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class LoadImageRemoteSkipClickListener implements View.OnClickListener {
    final ActivityLoadImageRemote activity;

    LoadImageRemoteSkipClickListener(final ActivityLoadImageRemote activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
