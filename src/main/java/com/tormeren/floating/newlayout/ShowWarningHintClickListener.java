/*
 * Shows KeySettingPanel's help overlay with string str_lib_text_231 as its text, by filling
 * questionDescView and making questionLayout visible.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.StringResourceIds;

class ShowWarningHintClickListener implements View.OnClickListener {
    final KeySettingPanel owner;

    ShowWarningHintClickListener(KeySettingPanel panel) {
        this.owner = panel;
    }

    public void onClick(View v) {
        this.owner.questionDescView.setText(this.owner.context.getString(StringResourceIds.str_lib_text_231));
        this.owner.questionLayout.setVisibility(View.VISIBLE);
    }
}
