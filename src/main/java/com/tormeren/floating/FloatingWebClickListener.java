/*
 * Routes clicks on FloatingWebView's buttons to close, reload, open in a browser, go back and go
 * forward.
 */
package com.tormeren.floating;

import android.view.View;

class FloatingWebClickListener implements View.OnClickListener {

    final FloatingWebView owner;

    FloatingWebClickListener(FloatingWebView webView) {
        this.owner = webView;
    }

    @Override
    public void onClick(View v) {
        // While FloatingConfig.isBleConnected is true, every click is ignored.
        if (FloatingConfig.isBleConnected){
            return;
        }
        // Buttons are matched by identity against the owner's fields, which create() sets.
        if (v == owner.closeButton) {
            owner.notifyClose();
        } else if (v == owner.refreshButton) {
            if (owner.webView != null)
                owner.webView.reload();
        } else if (v == owner.shareButton) {
            owner.openInBrowser();
        } else if (v == owner.leftButton) {
            owner.goBack();
        } else if (v == owner.rightButton) {
            owner.goForward();
        }
    }

}
