/*
 * Tapping the wait overlay cancels a pending key capture: onBleData stops accepting keys, and the
 * overlay is hidden.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class WaitClickCancelListener implements View.OnClickListener {
    final MouseSettingWindow owner;

    WaitClickCancelListener(MouseSettingWindow window) {
        this.owner = window;
    }

    public void onClick(View view) {
        this.owner.waitingForClick = false;
        this.owner.waitClickLayout.setVisibility(View.GONE);
    }
}
