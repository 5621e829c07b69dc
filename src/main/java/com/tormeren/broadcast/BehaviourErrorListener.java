/*
 * Volley error callback for behaviour reports; it only logs the error, so a failed report is not
 * retried.
 */
package com.tormeren.broadcast;

import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class BehaviourErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("mydatatest", error.toString());
    }
}
