/*
 * Click handler that puts one of two strings, picked by the window's mode, into the window's
 * question text and then shows the question layout.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.StringResourceIds;

class AddItemButtonListener implements View.OnClickListener {
    final JoystickSettingWindow outer;

    AddItemButtonListener(JoystickSettingWindow window) {
        this.outer = window;
    }

    @Override public void onClick(View view) {
        // Mode 0 has its own text, and any other mode value gets the second string.
        if(this.outer.mode == 0) {
            this.outer.questionDesc.setText(this.outer.context.getString(StringResourceIds.str_lib_text_223));
        }
        else {
            this.outer.questionDesc.setText(this.outer.context.getString(StringResourceIds.str_lib_text_233));
        }

        this.outer.questionLayout.setVisibility(View.VISIBLE);
    }
}
