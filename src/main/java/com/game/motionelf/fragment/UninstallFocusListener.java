/*
 * When the watched view gains focus, clears the uninstall fragment's paused flag and sends an
 * empty what=0 message to parentHandler. Losing focus does nothing.
 */
package com.game.motionelf.fragment;

import android.view.View;

class UninstallFocusListener implements View.OnFocusChangeListener {

    final FragmentGMUninstall owner;

    UninstallFocusListener(FragmentGMUninstall fragment) {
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
