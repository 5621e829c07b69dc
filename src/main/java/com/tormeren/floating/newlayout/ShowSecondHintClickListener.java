/*
 * Shows JoystickSettingWindow2's help overlay with string str_lib_text_225 as its text, by filling
 * questionDesc and making questionLayout visible.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.StringResourceIds;

class ShowSecondHintClickListener implements View.OnClickListener {
    final JoystickSettingWindow2 owner;

    ShowSecondHintClickListener(JoystickSettingWindow2 window) {
        this.owner = window;
    }

    public void onClick(View v) {
        this.owner.questionDesc.setText(this.owner.context.getString(StringResourceIds.str_lib_text_225));
        this.owner.questionLayout.setVisibility(View.VISIBLE);
    }
}
