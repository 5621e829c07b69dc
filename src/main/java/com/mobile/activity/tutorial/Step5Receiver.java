/*
 * Finishes ActivityTutorialStep5 when a broadcast's action extra equals "floating_authority_on".
 * That finish also removes the overlay and unregisters this same receiver.
 */
package com.mobile.activity.tutorial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class Step5Receiver extends BroadcastReceiver
{
    Step5Receiver(ActivityTutorialStep5 activity) {
        this.step5 = activity;
    }

    final ActivityTutorialStep5 step5;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getStringExtra("action").equals("floating_authority_on")) {
            this.step5.finish();
        }
    }
}
