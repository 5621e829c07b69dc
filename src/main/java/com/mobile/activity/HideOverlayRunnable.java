package com.mobile.activity;

import android.view.View;

class HideOverlayRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping owner;

    HideOverlayRunnable(mobile_activity_gamepad_test_mapping owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs delayed, so it skips hiding once the activity is destroyed and its views may be
        // gone.
        if (!owner.destroyed) {
            owner.txtTestHint.setVisibility(View.GONE);
            owner.txtTestHint2.setVisibility(View.GONE);
            owner.imgTestHint.setVisibility(View.GONE);
            owner.txtTestHintJs.setVisibility(View.GONE);
        }
    }
}
