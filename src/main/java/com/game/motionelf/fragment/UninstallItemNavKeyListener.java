/*
 * Handles D-pad paging in the uninstall fragment on key-down only. Left and right select the
 * neighbouring page within 0 to pageCount-1 and call animateArrows for that side. Up calls
 * refreshCurrentPage and consumes the event.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class UninstallItemNavKeyListener implements View.OnKeyListener {

    final FragmentGMUninstall owner;

    UninstallItemNavKeyListener(FragmentGMUninstall fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // On page 0 the event is not consumed, so left falls through to default focus
                // handling.
                if (owner.currentPage > 0) {
                    owner.selectPage(owner.currentPage - 1);
                    //left arrow
                    owner.animateArrows(true, false);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // For example, with pageCount 2, right works only from page 0.
                if (owner.currentPage < owner.pageCount - 1) {
                    owner.selectPage(owner.currentPage + 1);
                    //right arrow
                    owner.animateArrows(false, true);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                owner.refreshCurrentPage();
                return true;
            }
        }
        return false;
    }
}
