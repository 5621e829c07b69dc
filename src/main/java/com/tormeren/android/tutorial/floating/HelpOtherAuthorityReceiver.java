/*
 * Finishes the web-based floating-window guide when a gamepad service broadcast carries the action
 * extra for permission turned on. A null or different action returns early.
 */
package com.tormeren.android.tutorial.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HelpOtherAuthorityReceiver extends BroadcastReceiver {
    final ActivityTutorialFloatingHelpOther helpOther;
    HelpOtherAuthorityReceiver(ActivityTutorialFloatingHelpOther helpOther) {
        this.helpOther = helpOther;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (!"floating_authority_on".equals(action)) {
            return;
        }
        // Only ends the activity; the receiver stays registered until the guide's onDestroy
        // unregisters it.
        helpOther.finish();
    }
}
