/*
 * Consumes D-pad down presses. Instead of letting focus move down, it refreshes the promotion
 * page, which is stored at index 1 of the page's pages list.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class DownKeyListener implements OnKeyListener {
    final FragmentMainPage page;

    DownKeyListener(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN, so key-up events and every other key return false and
        // get default handling.
        if (event.getAction() != 0 || keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        ((PromotionFragment) this.page.pages.get(1)).refreshView();
        return true;
    }
}
