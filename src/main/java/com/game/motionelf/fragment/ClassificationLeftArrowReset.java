/*
 * Runnable that switches the fragment's left arrow back to its normal image and leaves its
 * visibility unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class ClassificationLeftArrowReset implements Runnable {

    final FragmentGameClassification owner;

    ClassificationLeftArrowReset(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
    }
}
