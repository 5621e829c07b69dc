/*
 * Swallows D-pad left key-down events on the views it is attached to, so focus cannot move left
 * from them; all other events return false.
 */
package com.game.motionelf.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class LeftKeyListener implements OnKeyListener {
    final FragmentMainPage page;

    LeftKeyListener(FragmentMainPage fragmentMainPage) {
        this.page = fragmentMainPage;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return true;
        }
        return false;
    }
}
