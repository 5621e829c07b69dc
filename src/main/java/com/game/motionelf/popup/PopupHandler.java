/*
 * Receives messages for the popup through the handler given to PopupHelper; what 100 makes
 * RightPopup send its hide message to the caller's handler, and other codes are ignored.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

/**
 * 右侧弹窗 - 消息处理
 */
class PopupHandler extends Handler {

    final RightPopup popup;

    PopupHandler(RightPopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                popup.sendHideMessage();
                break;
        }
    }
}
