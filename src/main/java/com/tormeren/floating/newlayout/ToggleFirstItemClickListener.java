/*
 * Toggles the key bound to slot 1 of JoystickSettingWindow2. If the key view is visible, the click
 * hides it, resets the button text and removes entry 1 from keyMappings. Otherwise it sets
 * waitingKey with waitingSlot 1 and shows the wait overlay.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.TextView;

class ToggleFirstItemClickListener implements View.OnClickListener {
    final JoystickSettingWindow2 owner;
    private final TextView addButton;
    private final TextView detailView;

    ToggleFirstItemClickListener(JoystickSettingWindow2 window, TextView keyView, TextView addText) {
        this.owner = window;
        this.detailView = keyView;
        this.addButton = addText;
    }

    public void onClick(View v) {
        if (this.detailView.getVisibility() == View.VISIBLE) {
            this.detailView.setVisibility(View.GONE);
            this.addButton.setText("\u6dfb\u52a0");
            this.owner.keyMappings.remove(Integer.valueOf(1));
            return;
        }
        this.owner.waitingKey = true;
        this.owner.waitingSlot = 1;
        this.owner.waitClickLayout.setVisibility(View.VISIBLE);
    }
}
