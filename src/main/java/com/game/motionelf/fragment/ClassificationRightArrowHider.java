/*
 * Runnable that resets the fragment's right arrow to its normal image and then makes it invisible,
 * which keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class ClassificationRightArrowHider implements Runnable {

    final FragmentGameClassification owner;

    ClassificationRightArrowHider(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.rightArrow.setImageResource(R.drawable.cate_icon_right_normal);
        owner.rightArrow.setVisibility(View.INVISIBLE);
    }
}
