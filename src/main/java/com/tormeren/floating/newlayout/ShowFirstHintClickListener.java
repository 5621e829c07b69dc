/*
 * Shows JoystickSettingWindow2's help overlay with string str_lib_text_224 as its text, by filling
 * questionDesc and making questionLayout visible.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.StringResourceIds;

class ShowFirstHintClickListener implements View.OnClickListener {
    final JoystickSettingWindow2 owner;

    ShowFirstHintClickListener(JoystickSettingWindow2 window) {
        this.owner = window;
    }

    public void onClick(View v) {
        this.owner.questionDesc.setText(this.owner.context.getString(StringResourceIds.str_lib_text_224));
        this.owner.questionLayout.setVisibility(View.VISIBLE);
    }
}
