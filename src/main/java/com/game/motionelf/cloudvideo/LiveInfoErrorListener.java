/*
 * Volley error callback for the live info request; any failure shows the maintenance toast and
 * hides the comment bar.
 */
package com.game.motionelf.cloudvideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LiveInfoErrorListener implements Response.ErrorListener {
	final Video_DouYu_Activity activity;

	LiveInfoErrorListener(Video_DouYu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showMaintenanceToast();
	}
}
