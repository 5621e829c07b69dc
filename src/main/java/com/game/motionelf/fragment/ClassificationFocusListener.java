package com.game.motionelf.fragment;

import android.view.View;

/**
 * The invisible title catches focus moving up from the grid and hands it to the category picker.
 */
class ClassificationFocusListener implements View.OnFocusChangeListener {

    final FragmentGameClassification owner;

    ClassificationFocusListener(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus does anything; losing focus leaves the page as it is.
        if (hasFocus) {
            owner.hideLoading();
        }
    }
}
