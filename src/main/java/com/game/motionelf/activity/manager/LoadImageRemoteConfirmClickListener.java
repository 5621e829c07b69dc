/*
 * Click listener that, for any clicked view, asks the activity to open its link and then closes
 * the screen; openLink is called before finish.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class LoadImageRemoteConfirmClickListener implements View.OnClickListener {
    final ActivityLoadImageRemote activity;

    LoadImageRemoteConfirmClickListener(final ActivityLoadImageRemote activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.openLink();
        this.activity.finish();
    }
}
