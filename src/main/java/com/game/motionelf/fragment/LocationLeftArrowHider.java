/*
 * Runnable that resets the location fragment's left page icon to its normal image, then makes it
 * invisible.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class LocationLeftArrowHider implements Runnable {

    final FragmentGMLocation owner;

    LocationLeftArrowHider(FragmentGMLocation fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.pageLeftIcon.setImageResource(R.drawable.cate_icon_left_normal);
        owner.pageLeftIcon.setVisibility(View.INVISIBLE);
    }
}
