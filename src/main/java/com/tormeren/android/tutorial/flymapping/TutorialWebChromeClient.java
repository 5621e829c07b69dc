/*
 * WebChromeClient for ActivityTutorialDevelopmentOther. Its progress and title callbacks only call
 * the base class, so using it gives the default handling of those events.
 */
package com.tormeren.android.tutorial.flymapping;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
    供 ActivityTutorialDevelopmentOther 使用: 处理 WebView 相关事件
*/
class TutorialWebChromeClient extends WebChromeClient {
    final ActivityTutorialDevelopmentOther activity;

    TutorialWebChromeClient(ActivityTutorialDevelopmentOther activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
