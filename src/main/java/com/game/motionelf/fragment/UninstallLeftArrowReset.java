/*
 * Runnable that switches the uninstall fragment's left page icon back to its normal image without
 * changing visibility.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class UninstallLeftArrowReset implements Runnable {

    final FragmentGMUninstall owner;

    UninstallLeftArrowReset(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.pageLeftIcon.setImageResource(R.drawable.cate_icon_left_normal);
    }
}
