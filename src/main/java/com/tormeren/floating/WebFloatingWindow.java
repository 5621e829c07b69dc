/*
 * Hosts an X5WebView in a full-screen overlay window with close, refresh, share and back/forward
 * buttons. addToWindow inflates the layout, binds every button to one shared
 * WebControlClickListener, adds the view to the window manager and syncs cookies; loadAndShow then
 * loads a URL and makes the view visible. Closing goes through requestClose, which only sends
 * message 0 to the owner's handler. removeFromWindow blanks the page and detaches the view.
 */
package com.tormeren.floating;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.layout.X5WebView;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;

public class WebFloatingWindow {

    private WindowManager windowManager;

    public Context context = null;

    private Handler handler = null;

    X5WebView webView = null;

    View rootView;

    View webLayout;

    Button closeButton;

    Button refreshButton;

    Button shareButton;

    Button leftButton;

    Button rightButton;

    ProgressBar loadingBar;

    String lastUrl;

    /**
     * Set by loadAndShow when a URL ends in &hidden=1 and never cleared in this class, so every
     * later URL is also loaded with the hidden-bar header.
     */
    private boolean hideBarMode = false;

    /**
     * One listener instance serves all five buttons and tells them apart by view identity.
     */
    public View.OnClickListener clickListener = new WebControlClickListener(this);

    public WebFloatingWindow(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Enables back and forward only when the web view can move in that direction, and disables
     * both when there is no web view; the buttons must already be bound by addToWindow.
     */
    final void updateNavButtons() {
        if (this.webView != null) {
            if (this.webView.canGoBack()) {
                this.leftButton.setEnabled(true);
            } else {
                this.leftButton.setEnabled(false);
            }
            if (this.webView.canGoForward()) {
                this.rightButton.setEnabled(true);
            } else {
                this.rightButton.setEnabled(false);
            }
        } else {
            this.leftButton.setEnabled(false);
            this.rightButton.setEnabled(false);
        }
    }

    /**
     * Opens the current URL outside the app. FLAG_ACTIVITY_NEW_TASK is needed when
     * starting from a non-activity context. Failures are swallowed, and the window is closed
     * either way.
     */
    final void openInBrowser() {
        // Nothing happens without a web view: no browser is opened and the window stays open.
        if (this.webView != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.webView.getUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            } catch (Exception e) {
            }
            requestClose();
        }
    }

    final void goBack() {
        // Both navigation helpers do nothing before addToWindow or when history has no entry in
        // that direction.
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
        }
    }

    final void goForward() {
        if (this.webView != null && this.webView.canGoForward()) {
            this.webView.goForward();
        }
    }

    public void hide() {
        if (this.rootView != null) {
            this.rootView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示webview
     */
    public void loadAndShow(String url) {
        // Does nothing until addToWindow has built rootView. For example, a URL ending in
        // &hidden=1 turns on hide-bar mode and is loaded with the header hidden-bar: 1, while an
        // empty URL loads nothing but still makes the window visible.
        if (this.rootView != null) {
            if (url.endsWith("&hidden=1")) {
                this.hideBarMode = true;
                this.webView.hideBar = true;
            }
            if (url != null && !url.equals("")) {
                if (this.hideBarMode) {
                    Map<String, String> additionalHeaders = new HashMap<String, String>();
                    additionalHeaders.put("hidden-bar", "1");
                    this.webView.loadUrl(url, additionalHeaders);
                } else {
                    this.webView.loadUrl(url);
                }
            }
            this.rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @description 页面是否展示中
     */
    public boolean isShowing() {
        // False both before addToWindow and after removeFromWindow, because rootView is null then.
        return this.rootView != null && this.rootView.getVisibility() == View.VISIBLE ? true : false;
    }

    /**
     * @description 加载空页面
     */
    public void clearPage() {
        // Needs addToWindow to have run, since the web view is used here without a null check.
        this.webView.loadUrl("");
    }

    /**
     * 清除webview
     */
    public void removeFromWindow() {
        if (this.rootView != null) {
            // The page is blanked first, while the view is still attached. windowManager and
            // rootView are then cleared, so a second call does nothing.
            clearPage();
            this.rootView.setVisibility(View.GONE);
            this.windowManager.removeView(this.rootView);
            this.windowManager = null;
            this.rootView = null;
        }
    }

    public void addToWindow() {
        // The layout is inflated with the shared application context, while the window manager
        // below comes from this window's own context.
        this.rootView = View.inflate(AppState.appContext, LayoutIds.service_floating_webview, null);
        this.webView = (X5WebView) this.rootView.findViewById(ViewIds.webview);
        this.webLayout = this.rootView.findViewById(ViewIds.layout_webview);
        this.closeButton = (Button) this.rootView.findViewById(ViewIds.btn_close);
        this.refreshButton = (Button) this.rootView.findViewById(ViewIds.btn_refresh);
        this.shareButton = (Button) this.rootView.findViewById(ViewIds.btn_share);
        this.leftButton = (Button) this.rootView.findViewById(ViewIds.btn_left);
        this.rightButton = (Button) this.rootView.findViewById(ViewIds.btn_right);
        this.loadingBar = (ProgressBar) this.rootView.findViewById(ViewIds.loadingProgress);
        this.closeButton.setOnClickListener(this.clickListener);
        this.refreshButton.setOnClickListener(this.clickListener);
        this.shareButton.setOnClickListener(this.clickListener);
        this.leftButton.setOnClickListener(this.clickListener);
        this.rightButton.setOnClickListener(this.clickListener);
        this.webView.setWebChromeClient(new CustomViewChromeClient(this));
        this.windowManager = (WindowManager) this.context.getSystemService("window");
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Xiaomi devices, SDK below 19 and SDK 25 or above use TYPE_PHONE (2002), or
        // TYPE_SYSTEM_ERROR (2010) with full-screen flags when AppUtils.isVivoModel() is true;
        // every other device uses TYPE_TOAST (2005) with full-screen flags.
        if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.VERSION.SDK_INT < 19 || Build.VERSION.SDK_INT >= 25) {
            params.type = 2002;
            if (AppUtils.isVivoModel()) {
                params.type = 2010;
                params.flags |= 1024;
                params.flags |= 256;
            }
        } else {
            params.type = 2005;
            params.flags |= 1024;
            params.flags |= 256;
        }
        // Not focusable and not touch-modal, centred (gravity 17), filling the screen in both
        // directions, with a translucent format.
        params.flags |= 8;
        params.flags |= 32;
        params.gravity = 17;
        params.width = -1;
        params.height = -1;
        params.format = -2;
        this.windowManager.addView(this.rootView, params);
        // createInstance runs before getInstance so that an instance exists to sync.
        CookieSyncManager.createInstance(this.context.getApplicationContext());
        CookieSyncManager.getInstance().sync();
        this.handler.postDelayed(new WebWindowDelayedTask(this), 500);
    }

    public void requestClose() {
        // Only signals the owner with message 0; the window is not removed here.
        this.handler.sendEmptyMessage(0);
    }
}
