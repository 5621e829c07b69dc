/*
 * Opens the macro editor for the key being configured in KeySettingPanel. It first makes sure the
 * panel has a macro object and replaces any open MacroPanel with a new one bound to that macro. It
 * then hides the panel and posts message 110 to the panel's callback handler.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.config.ConfigSnapshot;
import com.tormeren.config.OverlayLabel;

class AddMacroClickListener implements View.OnClickListener {
    final KeySettingPanel owner;

    AddMacroClickListener(KeySettingPanel panel) {
        this.owner = panel;
    }

    public void onClick(View v) {
        if (this.owner.currentMacro == null) {
            this.owner.currentMacro = new OverlayLabel();
        }
        // The 100 limit only stops an empty macro from being started; a macro that already has
        // items can still be opened at the cap.
        if (FloatingSettingPanel.macroStepCount == 100 && this.owner.currentMacro.items.size() == 0) {
            AppUtils.showToast("所有宏个数已达到100个，不能再添加！");
            return;
        }
        if (this.owner.currentMacro == null || this.owner.currentMacro.items.size() != 0) {
            if (this.owner.pendingTask != null) {
                this.owner.pendingTask.dismiss();
            }
            this.owner.pendingTask = new MacroPanel(this.owner.context, this.owner.handler, this.owner.currentMacro);
        } else {
            // An empty macro gets the current key id and one blank ConfigSnapshot, so the editor
            // opens with a first step to fill in.
            this.owner.currentMacro.id = this.owner.currentKeyId;
            ConfigSnapshot snapShot = new ConfigSnapshot();
            this.owner.currentMacro.items.add(snapShot);
            if (this.owner.pendingTask != null) {
                this.owner.pendingTask.dismiss();
            }
            this.owner.pendingTask = new MacroPanel(this.owner.context, this.owner.handler, this.owner.currentMacro);
        }
        this.owner.hide();
        this.owner.callbackHandler.sendEmptyMessage(110);
    }
}
