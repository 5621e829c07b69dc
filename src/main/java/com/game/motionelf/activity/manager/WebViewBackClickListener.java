/*
 * Back button listener for the web view screen. It steps back through the WebView history while
 * any history remains, and calls onExit only when no earlier page is left.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
    final ActivityWebView activity;

    WebViewBackClickListener(final ActivityWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            this.activity.onExit();
        }
    }
}
