/*
 * Resets the downloading fragment's right arrow to its normal image and leaves its visibility as
 * it is.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class RightArrowResetRunnable implements Runnable {

    final FragmentGMDownloading owner;

    RightArrowResetRunnable(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
