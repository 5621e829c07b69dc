/*
 * Image-loading callbacks for RelatedItemsBinder in which every method is empty. Thumbnail loads
 * therefore rely only on the display options' loading image, with no extra reaction to start,
 * completion, failure or cancellation.
 */
package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyRelatedImageListener implements ImageLoadingListener
{
    final RelatedItemsBinder owner;

    EmptyRelatedImageListener(RelatedItemsBinder parent)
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
