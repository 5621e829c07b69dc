/*
 * Click handler that puts one fixed string into the settings window's question text and makes the
 * question layout visible, regardless of mode.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.StringResourceIds;

class AddItemButtonListener3 implements View.OnClickListener {
    final JoystickSettingWindow outer;

    AddItemButtonListener3(JoystickSettingWindow window) {
        this.outer = window;
    }

    @Override public void onClick(View view) {
        // This string is the only thing that tells this question apart from the other add-item
        // questions that share the same layout.
        this.outer.questionDesc.setText(this.outer.context.getString(StringResourceIds.str_lib_text_225));
        this.outer.questionLayout.setVisibility(View.VISIBLE);
    }
}
