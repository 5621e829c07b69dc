/*
 * X5 WebView subclass that, when inflated with attributes, installs WebViewUrlClient and a fixed
 * group of settings: JavaScript and window opening, DOM storage, database and app cache, file
 * access and geolocation. Zoom and wide viewport are switched by DeviceChecks.isVivo(). The public
 * hideBar flag is read by the client on each http or https navigation. Configuration changes are
 * passed to the superclass, with any exception printed instead of thrown.
 */
package com.tormeren.floating.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.LogUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm;
import com.tencent.smtt.sdk.WebSettings.PluginState;
import com.tencent.smtt.sdk.WebSettings.RenderPriority;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {
    /**
     * When true, WebViewUrlClient adds the hidden-bar header to the http and https pages it loads;
     * both constructors start it as false.
     */
    public boolean hideBar;
    private WebViewClient client;

    /**
     * The client is registered before the settings are applied, and the view returned by getView()
     * is made clickable last.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hideBar = false;
        this.client = new WebViewUrlClient(this);
        setWebViewClient(this.client);
        configureSettings();
        getView().setClickable(true);
    }

    public X5WebView(Context context) {
        super(context);
        this.hideBar = false;
        this.client = new WebViewUrlClient(this);
        setBackgroundColor(85621);
        ViewConfiguration.get(context);
    }

    private void configureSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves the app cache size effectively unbounded.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(PluginState.ON_DEMAND);
        webSetting.setRenderPriority(RenderPriority.HIGH);
        // Cache mode 2 is LOAD_NO_CACHE, so pages come from the network each time even though the
        // app cache is enabled above.
        webSetting.setCacheMode(2);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // The early return keeps the two configurations exclusive: with isVivo() true, wide
        // viewport and every zoom control are off; otherwise all are on.
        if (DeviceChecks.isVivo()) {
            LogUtil.logDebug("is VIVO");
            webSetting.setUseWideViewPort(false);
            webSetting.setSupportZoom(false);
            webSetting.setDisplayZoomControls(false);
            webSetting.setBuiltInZoomControls(false);
            return;
        }
        LogUtil.logDebug("not VIVO");
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportZoom(true);
        webSetting.setDisplayZoomControls(true);
        webSetting.setBuiltInZoomControls(true);
    }

    @Override
    public void destroy() {
        // Logs only after the superclass has torn the view down.
        super.destroy();
        LogUtil.logDebug("destroy");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Both the superclass call and the AppState lookup sit in the try, so a null
        // AppState.appContext or a superclass failure is printed and swallowed.
        try {
            super.onConfigurationChanged(configuration);
            if (AppState.appContext.getResources().getConfiguration().orientation != 2) {
                int orientation = AppState.appContext.getResources().getConfiguration().orientation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
