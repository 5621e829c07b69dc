/*
 * Hides the popup when D-pad down is released on any of its buttons. Every other key, and the
 * press of D-pad down itself, returns false, so normal focus handling still runs.
 */
package com.game.motionelf.popup;

import android.view.KeyEvent;
import android.view.View;

/**
 * 右侧弹窗 - 按钮按键监听，松开下方向键时隐藏弹窗
 */
class PopupKeyListener implements View.OnKeyListener {

    final RightPopup popup;

    PopupKeyListener(RightPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() != KeyEvent.ACTION_UP)
                || (keyCode != KeyEvent.KEYCODE_DPAD_DOWN)) {
            return false;
        }
        popup.hideIfShown();
        return true;
    }
}
