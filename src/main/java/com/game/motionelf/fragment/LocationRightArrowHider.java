/*
 * Runnable that resets the location fragment's right page icon to its normal image, then makes it
 * invisible.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class LocationRightArrowHider implements Runnable {

    final FragmentGMLocation owner;

    LocationRightArrowHider(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.pageRightIcon.setImageResource(R.drawable.cate_icon_right_normal);
        owner.pageRightIcon.setVisibility(View.INVISIBLE);
    }
}
