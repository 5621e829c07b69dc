/*
 * Discards every error from uploadLog requests, so a failed upload is dropped without notice.
 */
package com.tormeren.broadcast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogUploadErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
