/*
 * Finishes the floating tutorial step when a gamepad service broadcast carries the action extra
 * for permission turned on; any other action is ignored.
 */
package com.tormeren.android.tutorial.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FloatingAuthorityReceiver extends BroadcastReceiver {
    final ActivityTutorialFloating floating;
    FloatingAuthorityReceiver(ActivityTutorialFloating floating) {
        this.floating = floating;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null, and the equals call is made on the constant, so it returns
        // false instead of throwing.
        if("floating_authority_on".equals(intent.getStringExtra("action")))
            this.floating.finish();
    }
}
