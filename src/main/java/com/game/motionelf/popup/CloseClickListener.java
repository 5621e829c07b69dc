/*
 * Wired to a RightPopup, it delegates to hideIfShown, so a click while the popup is already hidden
 * is left to that method.
 */
package com.game.motionelf.popup;

import android.view.View;

/**
 * 右侧弹窗 - 点击根布局（按钮以外的地方）时隐藏弹窗
 */
class CloseClickListener implements View.OnClickListener {

    final RightPopup popup;

    CloseClickListener(RightPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.hideIfShown();
    }
}
