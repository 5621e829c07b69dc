/*
 * Links the title's focus to the page label and arrows. On gaining focus it sets pendingScroll,
 * turns the label white and calls setArrowsVisible(true). On losing focus it clears the flag,
 * greys the label and calls setArrowsVisible(false).
 */
package com.game.motionelf.fragment;

import android.graphics.Color;
import android.view.View;

class UninstallTitleFocusListener implements View.OnFocusChangeListener {

    final FragmentGMUninstall owner;

    UninstallTitleFocusListener(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.pendingScroll = true;
            owner.pageLabel.setTextColor(Color.rgb(255, 255, 255));
            owner.setArrowsVisible(true);
        } else {
            owner.pendingScroll = false;
            owner.pageLabel.setTextColor(Color.rgb(175, 180, 194));
            owner.setArrowsVisible(false);
        }
    }
}
