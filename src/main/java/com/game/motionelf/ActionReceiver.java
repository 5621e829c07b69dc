/*
 * Dispatches broadcasts by their "action" string extra. One action refreshes shared device state
 * and notifies the application's listener, one opens a screen, and one reports an analytics event
 * with the data it carries.
 */
package com.game.motionelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeren.broadcast.AppState;
import com.game.motionelf.activity.manager.Activity_Unavailable_Tcpip;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ActionReceiver extends BroadcastReceiver {
    final ApplicationApp app;

    ActionReceiver(ApplicationApp application) {
        this.app = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        // The analytics check below sits outside this if-else chain, so it is tested for every
        // broadcast.
        if (action.equals("all")) {
            AppState.readDeviceExtras(intent);
            // The listener may be unset, but the device extras are still read first.
            if (this.app.eventListener != null) {
                this.app.eventListener.onAllEvent();
            }
        } else if (action.equals("start_activity_unavailable_tcpip")) {
            Intent activityIntent = new Intent(this.app.getApplicationContext(), Activity_Unavailable_Tcpip.class);
            // This flag is needed because the launch comes from the application context, not from
            // an activity.
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.app.getApplicationContext().startActivity(activityIntent);
        }

        if (action.equals("Event_MappingTestFail_To_GameHAll")) {
            HashMap data = (HashMap) intent.getSerializableExtra("data");
            MobclickAgent.onEvent(AppState.appContext, "MappingTestFail", data);
        }
    }
}
