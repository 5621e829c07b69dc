/*
 * Hides a top-bar slot's background once its promotion icon has loaded. Failed or cancelled loads
 * leave the background visible.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TopBarImageListener implements ImageLoadingListener {

    final TopBarAdapter owner;

    TopBarImageListener(TopBarAdapter topbaradapter) {
        super();
        owner = topbaradapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    	// The view here is the icon view, which TopBarAdapter tags with its TopBarHolder, so the
    	// cast finds the slot's holder.
    	TopBarHolder topbarholder = (TopBarHolder) (view.getTag());
        topbarholder.background.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
