/*
 * Handles the reply to a cloud sync request by passing the outcome to the owning cloud sync page
 * through its showStatus and fetchCloudConfigs.
 */
package com.tormeren.android.activity;

import android.content.Context;
import android.view.View;

import com.tormeren.broadcast.BaseRequestCallback;
import com.tormeren.broadcast.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CloudSyncResponseListener extends BaseRequestCallback {

	final Activity_Config_Cloud_Sync owner;
	
	
	CloudSyncResponseListener(Activity_Config_Cloud_Sync activity_Config_Cloud_Sync , Context context,
			com.android.volley.Response.Listener listener,
			com.android.volley.Response.ErrorListener errorListener) {
		
		super(context, listener, errorListener);
		owner = activity_Config_Cloud_Sync;
	}

	
	@Override
	public void onError(com.android.volley.VolleyError error) {
		LogUtil.logDebug(error.getMessage());
		owner.showStatus(View.GONE);
	}

	@Override
	public void onSuccess(String response) {
		LogUtil.logDebug("response: " + response);
		try {
			JSONObject object = new JSONObject(response);
			// getInt throws JSONException when "err" is missing or not numeric, and the catch
			// below only prints the trace, so no status is set.
			int err = object.getInt("err");
			if (err == 0) {
				// On err 0, configs for owner.packageName are fetched again before status 1 is
				// set; any other err value sets status 2.
				owner.fetchCloudConfigs(owner.packageName, false);
				owner.showStatus(1);
			} else {
				owner.showStatus(2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
