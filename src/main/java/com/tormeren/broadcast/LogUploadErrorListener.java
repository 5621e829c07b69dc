package com.tormeren.broadcast;

import com.android.volley.ac;

/**
 * Upload errors are dropped here; nothing is logged, reported or retried.
 */
class LogUploadErrorListener implements com.android.volley.w {

    @Override
    public void a(ac error) {
    }
}
