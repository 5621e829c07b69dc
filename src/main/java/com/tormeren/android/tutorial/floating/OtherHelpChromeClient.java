package com.tormeren.android.tutorial.floating;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
    供 ActivityTutorialFloatingHelpOther 使用: 处理 WebView 相关事件
*/
class OtherHelpChromeClient extends WebChromeClient {
    /**
     * One client belongs to one page, and it keeps that activity for as long as the WebView keeps
     * the client.
     */
    final ActivityTutorialFloatingHelpOther activity;

    OtherHelpChromeClient(ActivityTutorialFloatingHelpOther activity) {
        this.activity = activity;
    }

    /**
     * The page has no progress view, so progress and title events get the default handling.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
