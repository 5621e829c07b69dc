/*
 * Runnable that switches the fragment's right arrow back to its normal image and leaves its
 * visibility unchanged.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class ClassificationRightArrowReset implements Runnable {

    final FragmentGameClassification owner;

    ClassificationRightArrowReset(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
