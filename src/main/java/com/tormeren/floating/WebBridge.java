/*
 * Exposes methods to JavaScript in the page hosted by ActivityX5WebView. The getters turn
 * DeviceExtras state into ints, and the go methods start system settings screens through the
 * activity, swallowing launch failures. Page closing and scroll-bar locking are delegated to the
 * activity, with lockSlide routed through runOnUiThread.
 */
package com.tormeren.floating;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.tormeren.broadcast.DeviceExtras;

/**
 * android和Js交互的桥梁
 */
public class WebBridge {

    /**
     * The hosting activity, used as the Context for intents and toasts.
     */
    final ActivityX5WebView webView;

    public WebBridge(ActivityX5WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void doClose() {
        webView.exitPage();
    }

    @JavascriptInterface
    public void lockSlide() {
        webView.runOnUiThread(new DisableScrollBarTask(this));
    }

    /**
     * 获取手柄连接状态
     */
    @JavascriptInterface
    public int getX9Connected() {
        // 仅2.4连接
        if (DeviceExtras.driverType > 0 && DeviceExtras.x9Type == 1 && DeviceExtras.x9tyType == 0)
            return 1;
        else
            return 0;
    }

    /**
     * 获取驱动类型
     */
    @JavascriptInterface
    public int getDriver() {
        return DeviceExtras.driverType;
    }

    /**
     * 获取蓝牙绑定状态
     */
    @JavascriptInterface
    public int getIsBonded() {
        // Booleans cross the bridge as 1 or 0; getX9Connected likewise returns 1 only when
        // driverType is positive, x9Type is 1 and x9tyType is 0.
        return DeviceExtras.bondState ? 1 : 0;
    }

    /**
     * 跳转到开发者选项页面
     */
    @JavascriptInterface
    public void goToDeverloper() {
        // If the developer settings screen cannot start, a long toast is shown and the general
        // settings screen is tried; a second failure is ignored.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            webView.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(webView, "开发者选项开启失败，请到设置中手动开启", Toast.LENGTH_LONG).show();
            //如果开发者选项未开启到系统设置
            try {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                webView.startActivity(intent);
            } catch (Exception e1) {

            }
        }
    }

    /**
     * 系统设置
     */
    @JavascriptInterface
    public void goToSystemSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            webView.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 蓝牙设置
     */
    @JavascriptInterface
    public void goToBluetooth() {
        try {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            webView.startActivity(intent);
        } catch (Exception e) {

        }
        // The page exits even when the Bluetooth settings screen failed to open.
        webView.exitPage();
    }

    /**
     * 手柄测试
     */
    @JavascriptInterface
    public void goToGamepadTest() {
    }

    /**
     * 应用权限设置
     */
    @JavascriptInterface
    public void goToAppDetailsSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package-scheme URI naming this app selects its own details screen.
            intent.setData(Uri.fromParts("package", webView.getPackageName(), null));
            webView.startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    /**
     * DFU连接
     */
    @JavascriptInterface
    public void goDFUTool() {
        webView.postNavUpdate();
    }

}
