/*
 * Universal Image Loader callback for promotion icons. When an icon finishes loading, it hides the
 * placeholder background image kept in the icon view's tag. Start, failure and cancel do nothing,
 * so an icon that fails keeps its background showing.
 */
package com.game.motionelf.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener
{
    final PromotionFragment fragment;

    ImageLoadListener(PromotionFragment promotionfragment1)
    {
        fragment = promotionfragment1;
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        // the view's tag holds the background image shown until loading ends
        Object obj = view.getTag();
        // A missing tag, or one that is not an image view, is skipped.
        if (obj != null && (obj instanceof ImageView))
        {
            ((ImageView)obj).setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failreason)
    {
    }

    @Override
    public void onLoadingCancelled(String s, View view)
    {
    }
}
