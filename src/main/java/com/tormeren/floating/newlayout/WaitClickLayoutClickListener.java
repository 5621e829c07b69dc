package com.tormeren.floating.newlayout;

import android.view.View;

/**
 * Tapping the waiting overlay cancels the stop-key capture without setting a key.
 */
class WaitClickLayoutClickListener implements View.OnClickListener {
    final KeySettingPanel owner;

    WaitClickLayoutClickListener(KeySettingPanel panel) {
        this.owner = panel;
    }

    public void onClick(View view) {
        // With the flag cleared, a key pressed later is no longer taken as the stop key.
        this.owner.waitingForKey = false;
        this.owner.waitClickLayout.setVisibility(View.GONE);
    }
}
