/*
 * Routes clicks from the web window's five toolbar buttons to close, reload, open-in-browser, back
 * and forward by comparing view identity with the window's button fields; any unmatched view is
 * ignored.
 */
package com.tormeren.floating;

import android.view.View;

class WebControlClickListener implements View.OnClickListener {

    final WebFloatingWindow window;

    WebControlClickListener(WebFloatingWindow window) {
        this.window = window;
    }

    public void onClick(View view) {
        if (view == this.window.closeButton) {
            this.window.requestClose();
        } else if (view == this.window.refreshButton) {
            // Refresh is skipped while the window has no web view, that is, before addToWindow.
            if (this.window.webView != null) {
                this.window.webView.reload();
            }
        } else if (view == this.window.shareButton) {
            this.window.openInBrowser();
        } else if (view == this.window.leftButton) {
            this.window.goBack();
        } else if (view == this.window.rightButton) {
            this.window.goForward();
        }
    }
}
