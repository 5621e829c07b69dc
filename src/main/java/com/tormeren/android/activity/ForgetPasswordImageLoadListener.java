/*
 * Turns a failed image load on the forgot-password screen into showState(8). This is the same
 * state the reset and SMS requests show on a transport error.
 */
package com.tormeren.android.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ForgetPasswordImageLoadListener implements ImageLoadingListener {

    /**
     * The screen whose state is set; only showState is called on it.
     */
    final Activity_User_Forget_Password activity;

    ForgetPasswordImageLoadListener(Activity_User_Forget_Password activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }

    /**
     * Only this overload, the one taking FailReason, reacts by calling showState(8). The other three
     * callbacks are empty.
     */
    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        this.activity.showState(8);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
