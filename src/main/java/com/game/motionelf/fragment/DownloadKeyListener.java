/*
 * Key handling for the download page's page label, bounded by currentPage and pageCount. Only
 * key-down events are consumed. At an edge the key is not consumed, so default focus search runs
 * instead.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Page label keys: left and right scroll one page and flash that arrow, up returns focus to the
 * current page's rows.
 */
class DownloadKeyListener implements View.OnKeyListener {

    final FragmentGMDownloading owner;

    DownloadKeyListener(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // On page 0, left returns false and focus may leave the label.
                if (owner.currentPage > 0) {
                    owner.scrollToPage(owner.currentPage - 1);
                    owner.showArrows(true, false);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // With pageCount 3 and currentPage 2, right falls through. With pageCount 0 the
                // test is 0 < -1, so right is never consumed.
                if (owner.currentPage < owner.pageCount - 1) {
                    owner.scrollToPage(owner.currentPage + 1);
                    owner.showArrows(false, true);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up is always consumed, so focus never leaves the label through default search.
                owner.updatePageState();
                return true;
            }
        }
        return false;
    }
}
