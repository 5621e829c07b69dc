/*
 * Key handling for the empty list's "download now" button. Every key except up is left to default
 * handling.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

class DownloadNowKeyListener implements View.OnKeyListener {

    final FragmentGMDownloading owner;

    DownloadNowKeyListener(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    /**
     * Up from the "download now" button hands focus back to the parent menu.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            // Clears paused before the parent takes over; DownloadHandler's message 100 sets it
            // again.
            owner.paused = false;
            owner.parentHandler.sendEmptyMessage(0);
            return true;
        }
        return false;
    }
}
