/*
 * Image-loading callbacks for ChannelItemsBinder in which every method is empty. Icon loads
 * therefore rely only on the display options' placeholders, with no extra reaction to start,
 * completion, failure or cancellation.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyChannelImageListener implements ImageLoadingListener
{
    final ChannelItemsBinder owner;

    EmptyChannelImageListener(final ChannelItemsBinder parent)
    {
        this.owner = parent;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
