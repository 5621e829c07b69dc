/*
 * Image loading listener for the user screen. Its four callbacks never touch the activity
 * reference, so the screen stays as it was whether a load starts, fails, completes or is
 * cancelled.
 */
package com.game.motionelf.activity.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class UserImageListener implements ImageLoadingListener {
    final ActivityUser activity;

    UserImageListener(final ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason reason) {

    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingCancelled(String uri, View view) {

    }
}
