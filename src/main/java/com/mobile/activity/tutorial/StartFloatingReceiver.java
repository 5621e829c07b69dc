/*
 * Ends ActivityTutorialStartFloating through finishWithResult(1) when a broadcast's action extra
 * equals "floating_authority_on"; other action values are ignored.
 */
package com.mobile.activity.tutorial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StartFloatingReceiver extends BroadcastReceiver
{
    final ActivityTutorialStartFloating startFloating;

    StartFloatingReceiver(ActivityTutorialStartFloating activity) {
        this.startFloating = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getStringExtra("action").equals("floating_authority_on")) {
            // ActivityTutorialStep5.onActivityResult launches the game only when the returned
            // result extra equals 1.
            this.startFloating.finishWithResult(1);
        }
    }
}
