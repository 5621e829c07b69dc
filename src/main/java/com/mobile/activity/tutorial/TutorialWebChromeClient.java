/*
 * Web view callbacks for ActivityTutorialStartFloating. Page load progress shows or hides the
 * activity's loadingBar, and new-window requests go to the base class with the activity's own
 * webView. Close and title events only pass through to the base class.
 */
package com.mobile.activity.tutorial;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class TutorialWebChromeClient extends WebChromeClient {
    final ActivityTutorialStartFloating startFloating;

    public TutorialWebChromeClient( ActivityTutorialStartFloating activity )
    {
        startFloating = activity;
    }

    @Override
    public void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The base WebChromeClient returns false here, so no separate window is created for the
        // request.
        return super.onCreateWindow(this.startFloating.webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.startFloating.loadingBar.setVisibility(View.VISIBLE);
        this.startFloating.loadingBar.setProgress(100);
        // The bar is made visible on every update below 100 and hidden once progress reaches 100.
        if (newProgress == 100) {
            this.startFloating.loadingBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
