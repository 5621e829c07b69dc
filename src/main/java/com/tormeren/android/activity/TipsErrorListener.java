/*
 * Error listener for the device tips request; a failure is only logged at debug level, and the
 * fragment is not told.
 */
package com.tormeren.android.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tormeren.broadcast.LogUtil;

class TipsErrorListener implements Response.ErrorListener {
    final FragmentA fragment;

    TipsErrorListener(FragmentA fragmentA) {
        fragment = fragmentA;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        LogUtil.logDebug(volleyerror.getMessage());
    }
}
