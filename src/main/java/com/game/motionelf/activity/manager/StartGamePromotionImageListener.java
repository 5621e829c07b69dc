/*
 * Image loading listener for the promotion screen. None of its four callbacks reads or changes the
 * activity, so the activity's state stays the same whether the load starts, fails, completes or is
 * cancelled.
 */
package com.game.motionelf.activity.manager;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class StartGamePromotionImageListener implements ImageLoadingListener {
    final ActivityStartGamePromotion activity;

    StartGamePromotionImageListener(final ActivityStartGamePromotion activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {


    }
}
