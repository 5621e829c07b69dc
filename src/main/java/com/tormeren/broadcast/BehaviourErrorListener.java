package com.tormeren.broadcast;

import android.util.Log;

import com.android.volley.ac;
import com.android.volley.w;

/**
 * Errors are only logged, so the module's pending flag stays false.
 */
class BehaviourErrorListener implements w {
    @Override
    public void a(ac error) {
        Log.e("mydatatest", error.toString());
    }
}
