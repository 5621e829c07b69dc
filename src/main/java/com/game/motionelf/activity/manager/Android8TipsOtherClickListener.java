/*
 * Click listener that closes its ActivityAndroid8Tips_Other screen only when the clicked view is
 * that activity's settingButton instance; clicks on any other view do nothing.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class Android8TipsOtherClickListener implements View.OnClickListener {
    final ActivityAndroid8Tips_Other activity;

    Android8TipsOtherClickListener(final ActivityAndroid8Tips_Other activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.settingButton) {
            this.activity.finish();
        }
    }
}
