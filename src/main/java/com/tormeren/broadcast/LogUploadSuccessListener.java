/*
 * Casts each upload response to String and passes it to onLogResponse, which ignores it.
 */
package com.tormeren.broadcast;

import com.android.volley.Response;

class LogUploadSuccessListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        onLogResponse((String) response);
    }

    public void onLogResponse(String res) {
    }
}
