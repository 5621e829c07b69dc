package com.mobile.activity.tutorial;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StartFloatingWebViewClient extends WebViewClient {
    final ActivityTutorialStartFloating startFloating;

    public StartFloatingWebViewClient( ActivityTutorialStartFloating activity )
    {
        startFloating = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links of the guide page open in the same web view; the loading bar is handled by
        // TutorialWebChromeClient.
        view.loadUrl(url);
        // Returning true tells the WebView the app handled the URL. The loadUrl above does the
        // actual load.
        return true;
    }
}
