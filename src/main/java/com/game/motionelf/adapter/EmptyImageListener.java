/*
 * Image-loading listener whose four callbacks do nothing, so a load that uses it changes no view
 * state. It keeps a reference to the PromotionAdapter it was created for.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyImageListener implements ImageLoadingListener {

    final PromotionAdapter owner;

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }

    EmptyImageListener(PromotionAdapter promotionadapter) {
        super();
        owner = promotionadapter;
    }
}
