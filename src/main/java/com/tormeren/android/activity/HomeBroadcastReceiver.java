/*
 * On an "all" broadcast, copies the intent's device extras into AppState and then asks the home
 * screen's listener to refresh. Other actions are ignored.
 */
package com.tormeren.android.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeren.broadcast.AppState;

class HomeBroadcastReceiver extends BroadcastReceiver {

    final Activity_Home activity;

    HomeBroadcastReceiver(Activity_Home activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast delivered here must carry a string "action" extra, because equals is
        // called on it.
        if (intent.getStringExtra("action").equals("all")) {
            AppState.readDeviceExtras(intent);
            // With no listener set, AppState is still updated but refresh is skipped.
            if (this.activity.listener != null) {
                this.activity.listener.refresh();
                return;
            }

        }
    }
}
