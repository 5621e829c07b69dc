/*
 * Routes broadcasts to the home activity by their action extra: a device-state update refreshes
 * the gamepad icon, and a raw data update passes its byte array to the activity's gamepad if one
 * is set.
 */
package com.tormeren.apex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeren.broadcast.AppState;

class ApexBroadcastReceiver extends BroadcastReceiver
{
    final Apex_Activity_Home activity;

    ApexBroadcastReceiver(final Apex_Activity_Home apex_Activity_Home)
    {
        this.activity = apex_Activity_Home;
    }

    public void onReceive(final Context context, final Intent intent)
    {
        // Every intent must carry a string action extra; the two checks are separate, and one
        // value can match only one of them.
        final String stringExtra = intent.getStringExtra("action");
        if (stringExtra.equals("all"))
        {
                AppState.readDeviceExtras(intent);
                this.activity.updateGamepadIcon();
        }
        if (stringExtra.equals("ble_row_data"))
        {
            final byte[] byteArrayExtra = intent.getByteArrayExtra("extra");
            if (this.activity.gamepad != null)
            {
                this.activity.gamepad.onData(byteArrayExtra);
            }
        }
    }
}
