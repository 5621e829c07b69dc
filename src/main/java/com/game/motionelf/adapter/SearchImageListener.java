/*
 * Image-loading listener for SearchResultAdapter rows. When an icon finishes loading it hides that
 * row's placeholder background; the other callbacks do nothing.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SearchImageListener implements ImageLoadingListener {

    final SearchResultAdapter owner;

    SearchImageListener(SearchResultAdapter searchresultadapter) {
        super();
        owner = searchresultadapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    /**
     * The view given here is the row's iconView, which getView tags with its SearchResultHolder. A
     * failed load leaves the background visible.
     */
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        ((SearchResultHolder)view.getTag()).iconBgView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
