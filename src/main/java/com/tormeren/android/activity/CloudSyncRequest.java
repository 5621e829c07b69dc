/*
 * Handles the server's reply to a cloud sync for the config sync screen. An err of 0 is success
 * and anything else is failure. The outcome goes to the activity directly, or, when a Handler was
 * supplied, as message 1 for success and 0 for failure. A network error shows status 8.
 */
package com.tormeren.android.activity;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CloudSyncRequest extends BaseRequestCallback {
    final Activity_Config_Cloud_Sync activity;
    /**
     * Optional; when null, results are shown as activity status codes instead of being posted.
     */
    private final Handler handler;

    CloudSyncRequest(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync, Context context, Response.Listener listener,
                     Response.ErrorListener errorListener, Handler handler) {
        super(context, listener, errorListener);
        activity = activity_Config_Cloud_Sync;
        this.handler = handler;
    }

    @Override
    public void onError(VolleyError volleyerror) {
        LogUtil.logDebug(volleyerror.getMessage());
        activity.showStatus(8);
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.logDebug((new StringBuilder("response: ")).append(response).toString());
        try {
            JSONObject jsonobject = new JSONObject(response);
            if (jsonobject.getInt("err") == 0) {
                if (handler == null) {
                    activity.showStatus(5);
                    // After a success, the cloud list for the current package is fetched again.
                    activity.fetchCloudConfigs(activity.packageName, false);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } else {
                if (handler == null) {
                    activity.showStatus(6);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
