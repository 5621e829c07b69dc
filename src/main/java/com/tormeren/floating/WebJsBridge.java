/*
 * Exposes panel actions to page JavaScript through @JavascriptInterface methods. close and
 * showFloatingIcon reach the panel only through handler messages 0, 2 and 3, while the other
 * methods call the panel, or the static FloatingConfig flag, directly. The WebView calls these
 * methods on a background thread, not on the UI thread.
 */
package com.tormeren.floating;

import android.webkit.JavascriptInterface;

public class WebJsBridge {

    final GamepadPanel panel;

    public WebJsBridge(GamepadPanel panel) {
        this.panel = panel;
    }

    @JavascriptInterface
    public void close() {
        this.panel.handler.sendEmptyMessage(0);
    }

    @JavascriptInterface
    public void show() {
        this.panel.showTrainingView();
    }

    @JavascriptInterface
    public void hide() {
        this.panel.hideOverlay();
    }

    @JavascriptInterface
    public void showFloatingIcon(boolean show) {
        if (show) {
            this.panel.handler.sendEmptyMessage(2);
        } else {
            this.panel.handler.sendEmptyMessage(3);
        }
    }

    @JavascriptInterface
    public void targetDirection(boolean show, float angle) {
        if (show) {
            this.panel.rotateArrow(angle);
        } else {
            this.panel.dismissPanel();
        }
    }

    @JavascriptInterface
    public void setWordsButton(String txt) {
        this.panel.setTrainingTips(txt);
    }

    @JavascriptInterface
    public void showInputArea(String defaultValue) {
        this.panel.showInputView(defaultValue);
    }

    @JavascriptInterface
    public void enableMenu(boolean enable) {
        FloatingConfig.isX9Connected = enable;
    }

    @JavascriptInterface
    public void importConfig(int configId) {
        // The id is stored on the panel before the import starts.
        this.panel.importType = configId;
        this.panel.startImportConfig();
    }
}
