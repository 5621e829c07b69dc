/*
 * On each page-load error, increments the panel's skillMode counter and reloads the page. Once the
 * counter passes 3, it sends message 4 to the panel's handler instead of reloading. Starting from
 * 0, the first three errors reload and the fourth sends the message.
 */
package com.tormeren.floating;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RetryWebViewClient extends WebViewClient {

    final GamepadPanel panel;

    RetryWebViewClient(GamepadPanel panel) {
        this.panel = panel;
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        GamepadPanel panel = this.panel;
        panel.skillMode = panel.skillMode + 1;
        if (this.panel.skillMode > 3) {
            this.panel.handler.sendEmptyMessage(4);
        } else {
            this.panel.webView.reload();
        }
    }
}
