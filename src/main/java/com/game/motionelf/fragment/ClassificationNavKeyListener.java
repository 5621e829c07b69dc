/*
 * Handles D-pad paging in the classification fragment on key-down only. Left and right move one
 * page within 0 to pageCount-1 and call showArrowHints for that side. Up calls playCurrentPage and
 * consumes the event.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class ClassificationNavKeyListener implements View.OnKeyListener {

    final FragmentGameClassification owner;

    ClassificationNavKeyListener(FragmentGameClassification fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // On page 0 the event is not consumed, so left falls through to default focus
                // handling.
                if (owner.currentPage > 0) {
                    owner.switchToPage(owner.currentPage - 1);
                    //left arrow
                    owner.showArrowHints(true, false);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // For example, with pageCount 3, right works only from pages 0 and 1.
                if (owner.currentPage < owner.pageCount - 1) {
                    owner.switchToPage(owner.currentPage + 1);
                    //right arrow
                    owner.showArrowHints(false, true);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                owner.playCurrentPage();
                return true;
            }
        }
        return false;
    }
}
