package com.tormeren.broadcast;

import com.android.volley.ac;

/**
 * Errors are dropped here; nothing is logged, reported or retried.
 */
class LogErrorListener implements com.android.volley.w {

    @Override
    public void a(ac error) {
    }
}
