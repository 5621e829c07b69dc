/*
 * Click listener that closes the device manager activity by finishing it, whichever view was
 * clicked.
 */
package com.mobile.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final mobile_activity_device_manager owner;

    CloseClickListener(mobile_activity_device_manager activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
