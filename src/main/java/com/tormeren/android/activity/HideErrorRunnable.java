/*
 * When run, hides the activity's loadingLayout with GONE, so the layout also stops taking space.
 */
package com.tormeren.android.activity;

import android.view.View;

class HideErrorRunnable implements Runnable {

    final Activity_User_Forget_Password activity;

    HideErrorRunnable(Activity_User_Forget_Password activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadingLayout.setVisibility(View.GONE);
    }
}
