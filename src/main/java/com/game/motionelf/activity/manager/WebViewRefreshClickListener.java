/*
 * Click listener that calls finishWithSuccess on the web view activity for any clicked view,
 * without touching the WebView itself.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class WebViewRefreshClickListener implements View.OnClickListener {
    final ActivityWebView activity;

    WebViewRefreshClickListener(final ActivityWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishWithSuccess();
    }
}
