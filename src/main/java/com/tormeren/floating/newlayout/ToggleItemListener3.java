package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.TextView;

class ToggleItemListener3 implements View.OnClickListener {
    final JoystickSettingWindow outer;
    private final TextView view;
    private final TextView button;

    ToggleItemListener3(JoystickSettingWindow window, TextView view, TextView button) {
        this.outer = window;
        this.view = view;
        this.button = button;
    }

    /**
     * Slot 3 is stored in profile.extraSettings, not in keyBindings, so removing it clears that
     * field. Otherwise the next key is captured for slot 3.
     */
    @Override public void onClick(View view) {
        if(this.view.getVisibility() == View.VISIBLE) {
            this.view.setVisibility(View.GONE);
            this.button.setText("添加");
            this.outer.profile.extraSettings = null;
        }
        else {
            this.outer.waitingKey = true;
            this.outer.pendingKeySlot = 3;
            this.outer.waitClickLayout.setVisibility(View.VISIBLE);
        }
    }
}
