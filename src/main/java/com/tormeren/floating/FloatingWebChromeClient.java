/*
 * Chrome client for FloatingWebView. It shows and hides the progress bar, refreshes the back and
 * forward buttons when a page finishes, and stores the page title. It also swaps in full-screen
 * custom views such as video. The view and callback fields carry state from onShowCustomView to
 * onHideCustomView, which undoes the swap.
 */
package com.tormeren.floating;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.game.motionelf.StringResourceIds;
import com.game.motionelf.ViewIds;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FloatingWebChromeClient extends WebChromeClient {

    final FloatingWebView owner;
    View originalView;
    View customView;
    IX5WebChromeClient.CustomViewCallback customViewCallback;

    FloatingWebChromeClient(FloatingWebView webView) {
        this.owner = webView;
    }

    @Override
    public void onHideCustomView() {
        // The web content is told the custom view is hidden before the views are swapped back.
        // Clearing the callback stops a second hide from notifying it again.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (customView != null) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            // Appended without an index, so the restored frame ends up as the parent's last child.
            parent.addView(originalView);
            customView = null;
        }
    }

    @Override
    public boolean onJsAlert(WebView wv, String url, String message, JsResult result) {
        return super.onJsAlert(null, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView wv, String url, String message, JsResult result) {
        return super.onJsConfirm(wv, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.progressBar.setProgress(newProgress);
        // At 100 the load counts as finished: the bar hides, and updateNavButtons reads canGoBack
        // and canGoForward from the web view.
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.INVISIBLE);
            owner.updateNavButtons();
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView wv, String title) {
        // A null or empty title falls back to the string resource str_lib_text_3, and pageTitle
        // gets that text instead.
        if (title == null || title.equals("")) {
            owner.pageTitle = owner.context.getString(StringResourceIds.str_lib_text_3);
        } else {
            owner.pageTitle = title;
        }
        super.onReceivedTitle(wv, title);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // Unlike CustomViewChromeClient, this does not call super. The frame with the webview id
        // must exist in floatingView and have a parent, or the lookup or cast fails.
        FrameLayout normalView = (FrameLayout) owner.floatingView.findViewById(ViewIds.webview);
        ViewGroup viewGroup = (ViewGroup) normalView.getParent();
        viewGroup.removeView(normalView);
        viewGroup.addView(view);
        customView = view;
        originalView = normalView;
        customViewCallback = callback;
    }

}
