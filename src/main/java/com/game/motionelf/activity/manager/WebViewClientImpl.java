package com.game.motionelf.activity.manager;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps page links inside ActivityWebView; the title and progress come from WebViewChromeClient.
 */
public class WebViewClientImpl extends WebViewClient {
    final ActivityWebView activity;

    public WebViewClientImpl(final ActivityWebView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        // true tells the WebView the load was handled here. The page is loaded into the same view
        // instead.
        return true;
    }
}
