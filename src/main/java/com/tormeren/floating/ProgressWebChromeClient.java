/*
 * Passes page progress and title callbacks straight to the default WebChromeClient behaviour
 * without change; the stored panel is never read in these callbacks.
 */
package com.tormeren.floating;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {

    final GamepadPanel panel;

    ProgressWebChromeClient(GamepadPanel panel) {
        this.panel = panel;
    }

    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
    }

    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
    }
}
