/*
 * Closes ActivityTutorialFloatingWindowS when a received broadcast's action extra equals
 * "floating_authority_on"; any other action value leaves the activity open.
 */
package com.mobile.activity.tutorial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FloatingWindowReceiver extends BroadcastReceiver {
    final ActivityTutorialFloatingWindowS floatingWindow;

    FloatingWindowReceiver(ActivityTutorialFloatingWindowS activity) {
        this.floatingWindow = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getStringExtra("action").equals("floating_authority_on")) {
            this.floatingWindow.finish();
        }
    }
}
