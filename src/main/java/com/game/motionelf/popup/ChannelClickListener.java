/*
 * Tells the buttons apart by comparing the clicked view by identity with RightPopup's layout
 * fields, so it only acts on those exact views.
 */
package com.game.motionelf.popup;

import android.view.View;

import com.game.motionelf.fragment.FragmentDef;

/**
 * 右侧弹窗 - 按钮点击：dding、dl、im 告诉外部 handler 继续、重启或退出游戏（FragmentDef 的
 * POPUP_RESUME_MSG、POPUP_RESTART_MSG、POPUP_QUIT_MSG），um 只关闭；然后隐藏弹窗
 */
class ChannelClickListener implements View.OnClickListener {

    final RightPopup popup;

    ChannelClickListener(RightPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (v == popup.dingLayout) {
            popup.handler.sendEmptyMessage(FragmentDef.POPUP_RESUME_MSG);
        } else if (v == popup.dlLayout) {
            popup.handler.sendEmptyMessage(FragmentDef.POPUP_RESTART_MSG);
        } else if (v == popup.imLayout) {
            popup.handler.sendEmptyMessage(FragmentDef.POPUP_QUIT_MSG);
        } else if (v != popup.umLayout) {
            // A view that is none of the four buttons returns here and leaves the popup open.
            return;
        }
        // Reached for the three message buttons and for umLayout; the message is queued before the
        // popup hides.
        popup.hideIfShown();
    }
}
