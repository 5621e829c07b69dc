/*
 * Volley error callback for reporter requests that only logs the failure and passes nothing back
 * to the DataReporter.
 */
package com.android.motionelf;

import android.util.Log;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class RequestErrorListener implements Response.ErrorListener {

	final DataReporter request;

	RequestErrorListener(DataReporter request) {
		this.request = request;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		// A null error is logged as unknown.
		Log.e("", "nimbrel error=" + (volleyError != null ? volleyError.toString() : "unknown"));
	}
}
