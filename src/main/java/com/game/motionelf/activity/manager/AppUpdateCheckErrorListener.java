/*
 * Volley error listener for the update-check request: any failure leads to a call to the
 * activity's showCheckError, and the VolleyError itself is never read.
 */
package com.game.motionelf.activity.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AppUpdateCheckErrorListener implements Response.ErrorListener {
    final ActivityAppUpdateCheck activity;

    AppUpdateCheckErrorListener(final ActivityAppUpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        this.activity.showCheckError();
    }
}
