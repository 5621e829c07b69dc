/*
 * Handles the server's list of cloud configs for the sync screen. onSuccess parses a JSON body
 * whose err field must be 0. It turns each element of the data array into a disabled AppShortcut,
 * appends it to the activity's cloudConfigs, then refreshes the cloud list. showLoading, set at
 * construction, decides whether the loading layout is hidden first and whether the cloud tab is
 * clicked afterwards. A network error shows status 8 on the activity.
 */
package com.tormeren.android.activity;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.LogUtil;
import com.game.motionelf.b.AppShortcut;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CloudConfigListRequest extends BaseRequestCallback {
    final Activity_Config_Cloud_Sync activity;
    /**
     * True when the request was started with the loading layout visible; onSuccess reads it twice.
     */
    private final boolean showLoading;

    CloudConfigListRequest(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync, Context context, Response.Listener listener,
                           Response.ErrorListener errorListener, boolean flag) {
        super(context, listener, errorListener);
        activity = activity_Config_Cloud_Sync;
        showLoading = flag;
    }

    @Override
    public void onError(VolleyError volleyerror) {
        LogUtil.logDebug(volleyerror.getMessage());
        activity.showStatus(8);
    }

    @Override
    public void onSuccess(String response) {
        if (showLoading) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
        LogUtil.logDebug((new StringBuilder("response: ")).append(response).toString());
        try {
            JSONObject jsonobject = new JSONObject(response);
            if (jsonobject.getInt("err") == 0) {
                JSONArray jsonarray = new JSONArray(jsonobject.getString("data"));
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                    AppShortcut appshortcut = new AppShortcut();
                    appshortcut.setVersion(jsonobject1.getString("fid"));
                    // The shown name is the title with every .cfg substring removed, so race.cfg
                    // becomes race.
                    appshortcut.setDesc(jsonobject1.getString("title").replace(".cfg", ""));
                    appshortcut.setUrl(jsonobject1.getString("url"));
                    appshortcut.setEnabled(false);
                    // The version string becomes the priority; a non-numeric value throws
                    // NumberFormatException out of onSuccess, since only JSONException is caught
                    // below.
                    appshortcut.setPriority(Integer.parseInt(jsonobject1.getString("version")));
                    // Entries are appended; this method does not clear cloudConfigs first.
                    activity.cloudConfigs.add(appshortcut);
                }

                activity.refreshCloudList();
                if (!showLoading && activity.cloudConfigs.size() > 0) {
                    activity.cloudTabButton.performClick();
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
