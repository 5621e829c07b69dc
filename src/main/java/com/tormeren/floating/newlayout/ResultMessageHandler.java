/*
 * Handles messages 0 and 1 for KeySettingPanel. Message 0 closes the pending editor, shows the
 * panel and resets the macro UI. It then takes an attached OverlayLabel as the current macro,
 * shows its step count and submits the settings. Message 1 only closes the editor.
 */
package com.tormeren.floating.newlayout;

import android.os.Handler;
import android.os.Message;

import com.tormeren.config.OverlayLabel;

class ResultMessageHandler extends Handler {
    final KeySettingPanel owner;

    ResultMessageHandler(KeySettingPanel panel) {
        this.owner = panel;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.owner.cancelPendingTask();
                this.owner.show2();
                this.owner.callbackHandler.sendEmptyMessage(111);
                this.owner.resetMacroUI();
                // When obj is not an OverlayLabel, the existing currentMacro is kept, and it must
                // then be non-null for the count below.
                if (msg.obj instanceof OverlayLabel) {
                    this.owner.currentMacro = (OverlayLabel) msg.obj;
                }
                this.owner.macroNumberView.setText(new StringBuilder(String.valueOf(this.owner.currentMacro.items.size())).append("\u4e2a").toString());
                this.owner.submitSettings();
                return;
            case 1:
                this.owner.cancelPendingTask();
                return;
            default:
                return;
        }
    }
}
