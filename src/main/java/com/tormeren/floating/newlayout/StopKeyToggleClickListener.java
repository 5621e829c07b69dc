/*
 * Toggles the macro's stop key in KeySettingPanel. The visibility of the value_stop_key view in
 * layoutMap entry 51 serves as the state. With no key shown, it starts waiting for a key press.
 * With a key shown, it restores the add_stop_key text, hides the value and resets currentMacro's
 * alpha to 255 and its tag to an empty string.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.TextView;

import com.tormeren.config.OverlayLabel;
import com.game.motionelf.ViewIds;

class StopKeyToggleClickListener implements View.OnClickListener {
    final KeySettingPanel owner;

    StopKeyToggleClickListener(KeySettingPanel panel) {
        this.owner = panel;
    }

    public void onClick(View v) {
        // The state is read from visibility alone, so the value view must start out GONE for the
        // first click to begin waiting.
        if (((TextView) ((ExpandRelativeLayout) this.owner.layoutMap.get(Integer.valueOf(51))).findViewById(ViewIds.value_stop_key)).getVisibility() == View.GONE) {
            this.owner.waitingForKey = true;
            this.owner.waitClickLayout.setVisibility(View.VISIBLE);
            return;
        }
        ((TextView) ((ExpandRelativeLayout) this.owner.layoutMap.get(Integer.valueOf(51))).findViewById(ViewIds.add_stop_key)).setText("\u6dfb\u52a0");
        ((TextView) ((ExpandRelativeLayout) this.owner.layoutMap.get(Integer.valueOf(51))).findViewById(ViewIds.value_stop_key)).setVisibility(View.GONE);
        if (this.owner.currentMacro == null) {
            this.owner.currentMacro = new OverlayLabel();
        }
        this.owner.currentMacro.alpha = 255;
        this.owner.currentMacro.tag = "";
    }
}
