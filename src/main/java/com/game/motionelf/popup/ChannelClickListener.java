package com.game.motionelf.popup;

import android.os.Message;
import android.view.View;

/**
 * 右侧弹窗 - 按钮点击：告诉外部 handler 按下的是哪个按钮（what 1，obj 为序号：0 dding、1 dl、2 im、
 * 3 um），然后隐藏弹窗
 */
class ChannelClickListener implements View.OnClickListener {

    final RightPopup popup;

    ChannelClickListener(RightPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        int index = -1;
        if (v == popup.dingLayout) {
            index = 0;
        } else if (v == popup.dlLayout) {
            index = 1;
        } else if (v == popup.imLayout) {
            index = 2;
        } else if (v == popup.umLayout) {
            index = 3;
        }
        if (index < 0) {
            return;
        }
        Message msg = new Message();
        msg.what = 1;
        msg.obj = index;
        popup.handler.sendMessage(msg);
        popup.hideIfShown();
    }
}
