/*
 * Routes clicks from the five toolbar buttons of an ActivityX5WebView to the matching page action
 * by comparing the clicked view's identity with each button field, and ignores any other view.
 */
package com.tormeren.floating;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {

    final ActivityX5WebView activity;

    ActivityClickListener(ActivityX5WebView core) {
        this.activity = core;
    }

    /**
     * The button fields are read from the activity on every click, so a field reassigned after
     * construction is still matched.
     */
    public void onClick(View view) {
        if (view == this.activity.closeButton) {
            this.activity.exitPage();
        } else if (view == this.activity.refreshButton) {
            this.activity.reloadPage();
        } else if (view == this.activity.shareButton) {
            this.activity.shareCurrentPage();
        } else if (view == this.activity.leftButton) {
            this.activity.goBack();
        } else if (view == this.activity.rightButton) {
            this.activity.goForward();
        }
    }
}
