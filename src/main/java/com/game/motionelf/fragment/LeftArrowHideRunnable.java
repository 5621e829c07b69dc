/*
 * Restores the left arrow's normal image and hides it.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class LeftArrowHideRunnable implements Runnable {

    final FragmentGMDownloading owner;

    LeftArrowHideRunnable(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
        // INVISIBLE keeps the arrow's layout space, so the row does not shift.
        owner.leftArrow.setVisibility(View.INVISIBLE);
    }
}
