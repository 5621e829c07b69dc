/*
 * When the watched view gains focus, clears the install fragment's paused flag and sends an empty
 * what=0 message to parentHandler. Losing focus does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class InstallFocusListener implements View.OnFocusChangeListener {

    final FragmentGMInstall owner;

    InstallFocusListener(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.paused = false;
            owner.parentHandler.sendEmptyMessage(0);
        }
    }

}
