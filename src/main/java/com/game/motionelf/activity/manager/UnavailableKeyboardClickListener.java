/*
 * Click listener that closes Activity_Unavailable_Keyboard when settingButton is clicked and
 * otherwise does nothing; no result code is set.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class UnavailableKeyboardClickListener implements View.OnClickListener {
    final Activity_Unavailable_Keyboard activity;

    UnavailableKeyboardClickListener(final Activity_Unavailable_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.settingButton) {
            this.activity.finish();
        }
    }
}
