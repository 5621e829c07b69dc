/*
 * Click handler that puts one fixed string into the settings window's question text and shows the
 * question layout, whatever the current mode.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.StringResourceIds;

class AddItemButtonListener2 implements View.OnClickListener {
    final JoystickSettingWindow outer;

    AddItemButtonListener2(JoystickSettingWindow window) {
        this.outer = window;
    }

    @Override public void onClick(View view) {
        this.outer.questionDesc.setText(this.outer.context.getString(StringResourceIds.str_lib_text_224));
        // The text is set first, so the layout appears already showing this string.
        this.outer.questionLayout.setVisibility(View.VISIBLE);
    }
}
