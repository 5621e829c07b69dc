/*
 * Success callback for a behaviour report, tied to one module id.
 */
package com.tormeren.broadcast;

import android.util.Log;

import com.android.volley.Response;

import java.util.Map;

class BehaviourResponseListener implements Response.Listener {
    private final int moduleId;

    BehaviourResponseListener(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        Log.e("mydatatest", response.toString());
        // Only a step-1 reply sets the module's pending flag, which lets BehaviourReporter send
        // later steps; it reads the params stored in lastEventMap after queueing.
        if (Integer.parseInt((String) ((Map) BehaviourReporter.lastEventMap.get(moduleId)).get("step")) == 1) {
            BehaviourReporter.eventPendingMap.put(moduleId, true);
        }
    }
}
