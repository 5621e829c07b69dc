package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.StringResourceIds;

/**
 * Shows a hint text in the question panel and reveals the panel.
 */
class ShowQuestionListener implements View.OnClickListener {

    final JoystickSettingWindow2 owner;

    ShowQuestionListener(JoystickSettingWindow2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Sets the hint text, then reveals the panel. The window's question-close button hides it
        // again.
        owner.questionDesc.setText(owner.context.getString(StringResourceIds.str_lib_text_223));
        owner.questionLayout.setVisibility(View.VISIBLE);
    }
}
