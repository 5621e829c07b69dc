/*
 * Ends the ServiceUpdate check when the update request fails, so a failed request still finishes
 * the check.
 */
package com.game.motionelf.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateCheckErrorListener implements Response.ErrorListener {
    final ServiceUpdate service;

    UpdateCheckErrorListener(ServiceUpdate service) {
        this.service = service;
    }

    public void onErrorResponse(VolleyError error) {
        this.service.finishCheck();
    }
}
