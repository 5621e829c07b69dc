/*
 * Swallows D-pad right key-down events on the views it is attached to, so focus cannot move right
 * from them; every other event returns false.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class RightKeyListener implements OnKeyListener {
    final FragmentMainPage page;

    RightKeyListener(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }
        return false;
    }
}
