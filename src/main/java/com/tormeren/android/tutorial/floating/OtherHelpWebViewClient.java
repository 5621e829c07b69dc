/*
 * Keeps link navigation in the help WebView by loading each requested URL into the same view.
 */
package com.tormeren.android.tutorial.floating;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
    供 ActivityTutorialFloatingHelpOther 使用: 网页内的链接在当前 WebView 中打开
*/
class OtherHelpWebViewClient extends WebViewClient {
    final ActivityTutorialFloatingHelpOther activity;

    OtherHelpWebViewClient(ActivityTutorialFloatingHelpOther activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView the request was handled here, so no other app opens the
        // link.
        return true;
    }
}
