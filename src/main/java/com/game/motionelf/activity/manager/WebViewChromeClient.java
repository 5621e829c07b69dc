/*
 * WebChromeClient for the in-app browser that copies page state onto the owning activity. Loading
 * progress drives the activity's progress bar, and received titles go to titleView. Fullscreen
 * video moves the custom view into fullViewContainer in landscape and takes it back out in
 * portrait. The activity's customView and customViewCallback are shared state: onShowCustomView
 * writes them and onHideCustomView clears the view, so the two calls must come in pairs.
 */
package com.game.motionelf.activity.manager;

import android.content.pm.ActivityInfo;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.game.motionelf.R;

public class WebViewChromeClient extends WebChromeClient {
    final ActivityWebView activity;
    private View loadingView;

    public WebViewChromeClient(final ActivityWebView activity) {
        super();
        this.activity = activity;
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The view is inflated on the first request and reused afterwards, so every request
        // returns the same instance.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(this.activity).inflate(R.layout.video_loading_progress, null);
        }
        return loadingView;
    }

    @Override
    public void onCloseWindow(final WebView view) {
        super.onCloseWindow(view);
    }

    @Override
    public boolean onCreateWindow(final WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
        // The activity's main WebView is passed on in place of the one that asked, and then the
        // default handling runs; the default onCreateWindow returns false.
        WebView webView = this.activity.webView;
        return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onHideCustomView() {
        // This guard turns a hide with no custom view showing, or a second hide, into a no-op.
        if (activity.customView != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.customView.setVisibility(View.GONE);
            activity.fullViewContainer.removeView(activity.customView);
            activity.customView = null;
            activity.fullViewContainer.setVisibility(View.GONE);
            activity.customViewCallback.onCustomViewHidden();
            activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(final WebView webView, final int progress) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.progressBar.setProgress(progress);
        // Example: progress 40 shows the bar at 40; progress 100 sets the value and then hides the
        // bar in the same call.
        if (progress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(webView, progress);
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        // The page title, not its address, is stored in the activity's url field, so after this
        // call that field holds the title.
        this.activity.url = title;
        this.activity.titleView.setText(activity.url);
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onShowCustomView(final View view, final CustomViewCallback callback) {
        Log.e("", "nordwing video landscape");
        // The orientation and WebView visibility change before the duplicate check, so they happen
        // even when the new view is refused.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.webView.setVisibility(View.INVISIBLE);
        // Only one custom view can be shown at a time. A second request is refused by telling its
        // callback that the view is hidden.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.fullViewContainer.addView(view);
        activity.customView = view;
        activity.customViewCallback = callback;
        activity.fullViewContainer.setVisibility(View.VISIBLE);
    }
}
