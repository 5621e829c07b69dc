/*
 * Discards every Volley error; postRequest attaches it to fire-and-forget requests.
 */
package com.tormeren.broadcast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
