/*
 * Key handling for one download row, which carries its DownloadItemHolder as a tag. Only key-down
 * events are handled. A view without a holder, or any other key, returns false so default focus
 * movement applies.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.DownloadItemHolder;

class DownloadItemKeyListener implements View.OnKeyListener {

    final FragmentGMDownloading owner;

    DownloadItemKeyListener(FragmentGMDownloading fragment) {
        owner = fragment;
    }

    /**
     * Up and down move between the row's two buttons; left on the first row of page 0 is
     * consumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        DownloadItemHolder holder = (DownloadItemHolder) ((TVItemContainer) v).getTag();
        if (holder != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // The holder decides whether the switch happened, and its answer is returned. If
                // it reports false, the key falls through and focus can move to the row above.
                return holder.switchState(0);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return holder.switchState(1);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Both checks must hold. For example, position 0 on page 1 lets left through to
                // the pager.
                if (holder.getPosition() == 0 && owner.currentPage == 0)
                    return true;
            }
        }
        return false;
    }
}
