/*
 * Click handler for key slot 2 that toggles it. A shown label is hidden, the button text is reset
 * and slot 2 is removed from keyBindings. A hidden label instead starts a key capture aimed at
 * slot 2.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.TextView;

class ToggleItemListener2 implements View.OnClickListener {
    final JoystickSettingWindow outer;
    private final TextView view;
    private final TextView button;

    ToggleItemListener2(JoystickSettingWindow window, TextView view, TextView button) {
        this.outer = window;
        this.view = view;
        this.button = button;
    }

    @Override public void onClick(View view) {
        if(this.view.getVisibility() == View.VISIBLE) {
            this.view.setVisibility(View.GONE);
            this.button.setText("添加");
            this.outer.keyBindings.remove(Integer.valueOf(2));
        }
        else {
            this.outer.waitingKey = true;
            // pendingKeySlot tells the capture which slot receives the next key; the wait overlay
            // stays visible until something hides it.
            this.outer.pendingKeySlot = 2;
            this.outer.waitClickLayout.setVisibility(View.VISIBLE);
        }
    }

}
