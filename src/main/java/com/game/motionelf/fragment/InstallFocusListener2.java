package com.game.motionelf.fragment;

import android.graphics.Color;
import android.view.View;

/**
 * Focus on the page label sets labelLocked, whitens the page label and shows the arrows. Losing
 * focus undoes all three.
 */
class InstallFocusListener2 implements View.OnFocusChangeListener {

    final FragmentGMInstall owner;

    InstallFocusListener2(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The flag, the colour and the arrows change together in both branches, so they always
        // agree after a focus change.
        if (hasFocus) {
            owner.labelLocked = true;
            owner.pageLabel.setTextColor(Color.rgb(255, 255, 255));
            owner.setArrowVisibility(true);
        } else {
            owner.labelLocked = false;
            owner.pageLabel.setTextColor(Color.rgb(175, 180, 194));
            owner.setArrowVisibility(false);
        }
    }
}
