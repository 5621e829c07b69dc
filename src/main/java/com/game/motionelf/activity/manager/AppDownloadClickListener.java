/*
 * Click listener that ends the download activity through finishWithResult with code 0 on any
 * click, without checking which view was clicked.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class AppDownloadClickListener implements View.OnClickListener {
    final ActivityAppDownload activity;

    AppDownloadClickListener(final ActivityAppDownload activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.finishWithResult(0);
    }
}
