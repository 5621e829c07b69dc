/*
 * Runnable that resets the uninstall fragment's left page icon to its normal image, then makes it
 * invisible.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.game.motionelf.R;

class UninstallLeftArrowHider implements Runnable {

    final FragmentGMUninstall owner;

    UninstallLeftArrowHider(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.pageLeftIcon.setImageResource(R.drawable.cate_icon_left_normal);
        owner.pageLeftIcon.setVisibility(View.INVISIBLE);
    }
}
