/*
 * Shows the background image of whichever of the popup's four button layouts gains focus and hides
 * it when focus leaves, so the focused button stands out during D-pad navigation. Each layout is
 * matched by identity against RightPopup's fields, and any other view is ignored.
 */
package com.game.motionelf.popup;

import android.view.View;

/**
 * 右侧弹窗 - 按钮焦点变化监听，获得焦点时显示对应背景
 */
class PopupFocusListener implements View.OnFocusChangeListener {

    final RightPopup popup;

    PopupFocusListener(RightPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == popup.imLayout) {
            if (hasFocus) {
                popup.imBg.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the background's space, so the button layout
                // does not shift as focus moves.
                popup.imBg.setVisibility(View.INVISIBLE);
            }
        } else if (v == popup.dingLayout) {
            if (hasFocus) {
                popup.dingBg.setVisibility(View.VISIBLE);
            } else {
                popup.dingBg.setVisibility(View.INVISIBLE);
            }
        } else if (v == popup.umLayout) {
            if (hasFocus) {
                popup.umBg.setVisibility(View.VISIBLE);
            } else {
                popup.umBg.setVisibility(View.INVISIBLE);
            }
        } else if (v == popup.dlLayout) {
            if (hasFocus) {
                popup.dlBg.setVisibility(View.VISIBLE);
            } else {
                popup.dlBg.setVisibility(View.INVISIBLE);
            }
        }
    }
}
