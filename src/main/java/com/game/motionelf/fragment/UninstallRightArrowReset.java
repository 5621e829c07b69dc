/*
 * Runnable that switches the uninstall fragment's right page icon back to its normal image without
 * changing visibility.
 */
package com.game.motionelf.fragment;

import com.game.motionelf.R;

class UninstallRightArrowReset implements Runnable {

    final FragmentGMUninstall owner;

    UninstallRightArrowReset(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.pageRightIcon.setImageResource(R.drawable.cate_icon_right_normal);
    }
}
