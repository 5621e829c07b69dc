package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.TextView;

class ToggleThirdItemClickListener implements View.OnClickListener {
    final JoystickSettingWindow2 owner;
    private final TextView addButton;
    private final TextView detailView;

    ToggleThirdItemClickListener(JoystickSettingWindow2 window, TextView keyView, TextView addText) {
        this.owner = window;
        this.detailView = keyView;
        this.addButton = addText;
    }

    /**
     * Same toggle as slots 1 and 2. Here clearing nulls config.extraSettings instead of removing an
     * entry from keyMappings.
     */
    public void onClick(View v) {
        if (this.detailView.getVisibility() == View.VISIBLE) {
            this.detailView.setVisibility(View.GONE);
            this.addButton.setText("\u6dfb\u52a0");
            // the third slot is kept on the config object rather than in keyMappings
            this.owner.config.extraSettings = null;
            return;
        }
        // Otherwise it flags key capture for slot 3 and shows the waiting overlay.
        this.owner.waitingKey = true;
        this.owner.waitingSlot = 3;
        this.owner.waitClickLayout.setVisibility(View.VISIBLE);
    }
}
