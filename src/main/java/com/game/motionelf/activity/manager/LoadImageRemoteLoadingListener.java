/*
 * Universal Image Loader callback that ties the outcome of the remote image load to how long the
 * screen stays open. A failed or cancelled load shows hintText and closes the screen at once. A
 * successful load shows hintText and the skip button and then starts the countdown through
 * scheduleFinish. The start of loading changes nothing.
 */
package com.game.motionelf.activity.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class LoadImageRemoteLoadingListener implements ImageLoadingListener {
    final ActivityLoadImageRemote activity;

    LoadImageRemoteLoadingListener(final ActivityLoadImageRemote activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason reason) {
        this.activity.hintText.setVisibility(View.VISIBLE);
        this.activity.finish();
    }

    /**
     * This is the only path that calls scheduleFinish, so the skip countdown starts only after an
     * image has actually loaded.
     */
    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        this.activity.hintText.setVisibility(View.VISIBLE);
        this.activity.skipButton.setVisibility(View.VISIBLE);
        this.activity.scheduleFinish();
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        this.activity.hintText.setVisibility(View.VISIBLE);
        this.activity.finish();
    }
}
