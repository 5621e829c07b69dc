/*
 * Reads dingLayout when it runs, not when it is posted, so it acts on whatever view the popup
 * holds at that moment.
 */
package com.game.motionelf.popup;

import com.common.helper.AppUtils;

/**
 * 右侧弹窗 - 弹出 500 ms 后再次把焦点交给第一个按钮
 */
class RequestFocusRunnable implements Runnable {

    final RightPopup popup;

    RequestFocusRunnable(RightPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        AppUtils.requestFocusForce(popup.dingLayout);
    }
}
