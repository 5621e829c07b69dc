package com.tormeren.broadcast;

import com.android.volley.x;

/**
 * Casts each response to String and then ignores it. A non-String response throws
 * ClassCastException.
 */
class LogUploadSuccessListener implements x {

    @Override
    public void a(Object response) {
        onLogResponse((String) response);
    }

    public void onLogResponse(String res) {
    }
}
