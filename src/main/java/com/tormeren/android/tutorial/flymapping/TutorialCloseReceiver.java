/*
 * Finishes the ActivityTutorialComputer it was built with when a broadcast's "action" extra equals
 * "app_tutorial_close"; other broadcasts are ignored.
 */
package com.tormeren.android.tutorial.flymapping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TutorialCloseReceiver extends BroadcastReceiver {
    /**
     * Set once in the constructor; onReceive finishes it.
     */
    final ActivityTutorialComputer activity;

    TutorialCloseReceiver(ActivityTutorialComputer activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (action.equals("app_tutorial_close")) {
            activity.finish();
        }
    }
}
