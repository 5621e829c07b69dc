/*
 * Resets the downloading fragment's right arrow to its normal image and hides it. It uses
 * INVISIBLE rather than GONE, so the arrow keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class RightArrowHideRunnable implements Runnable {

    final FragmentGMDownloading owner;

    RightArrowHideRunnable(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
        owner.rightArrow.setVisibility(View.INVISIBLE);
    }
}
