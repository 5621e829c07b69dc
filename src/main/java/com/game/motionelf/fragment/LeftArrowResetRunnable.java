/*
 * Restores the left arrow's normal image after a flash, leaving its visibility unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class LeftArrowResetRunnable implements Runnable {

    final FragmentGMDownloading owner;

    LeftArrowResetRunnable(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
    }
}
