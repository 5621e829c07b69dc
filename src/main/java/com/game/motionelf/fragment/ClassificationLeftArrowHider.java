/*
 * Runnable that resets the fragment's left arrow to its normal image and then makes it invisible,
 * which keeps its layout space.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class ClassificationLeftArrowHider implements Runnable {

    final FragmentGameClassification owner;

    ClassificationLeftArrowHider(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.leftArrow.setImageResource(R.drawable.cate_icon_left_normal);
        owner.leftArrow.setVisibility(View.INVISIBLE);
    }
}
