/*
 * Navigation client for X5WebView that refuses pages with SSL errors, gives one item-page URL
 * prefix the default handling, loads other http and https URLs in the same view, and hands every
 * other scheme to an ACTION_VIEW activity.
 */
package com.tormeren.floating.layout;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

class WebViewUrlClient extends WebViewClient {
    final X5WebView webView;

    WebViewUrlClient(X5WebView x5WebView) {
        this.webView = x5WebView;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // cancel() stops the load instead of proceeding past the certificate error.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean ret = true;

        // This prefix is tested before the general https case, so those URLs get the superclass
        // handling and its return value.
        if (url.startsWith("https://detail.tmall.com/item.htm?")) {
            ret = super.shouldOverrideUrlLoading(webView, url);
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            // When hideBar is set, the load carries the header hidden-bar: 1.
            if (this.webView.hideBar) {
                Map<String, String> extraHeaders = new HashMap();
                extraHeaders.put("hidden-bar", "1");
                webView.loadUrl(url, extraHeaders);
            } else {
                webView.loadUrl(url);
            }
        } else {
            // non-http schemes are handed to other apps
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                this.webView.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        }
        // For every case except the special prefix, true reports that the URL was dealt with here,
        // by loadUrl or by an intent, even if starting the activity failed.
        return ret;
    }
}
