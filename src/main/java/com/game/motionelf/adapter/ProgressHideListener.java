/*
 * Hides a promotion card's progress indicator once its image has loaded. Failed or cancelled loads
 * leave the indicator showing.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ProgressHideListener implements ImageLoadingListener {

    final PromotionAdapter owner;

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    	// The view here is the image view given to the loader. Its tag must be a CardHolder with
    	// progressView set, or the cast or the call fails.
    	CardHolder cardholder = (CardHolder) (view.getTag());
        cardholder.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    	
    }

    ProgressHideListener(PromotionAdapter promotionadapter) {
        super();
        owner = promotionadapter;
    }
}
