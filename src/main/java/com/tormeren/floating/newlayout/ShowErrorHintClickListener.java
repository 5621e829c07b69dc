/*
 * Shows KeySettingPanel's help overlay with string str_lib_text_238 as its text; this is the same
 * hint ItemClickListener shows.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.StringResourceIds;

class ShowErrorHintClickListener implements View.OnClickListener {
    final KeySettingPanel owner;

    ShowErrorHintClickListener(KeySettingPanel panel) {
        this.owner = panel;
    }

    public void onClick(View v) {
        this.owner.questionDescView.setText(this.owner.context.getString(StringResourceIds.str_lib_text_238));
        this.owner.questionLayout.setVisibility(View.VISIBLE);
    }
}
