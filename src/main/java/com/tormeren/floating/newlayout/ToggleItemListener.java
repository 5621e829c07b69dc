/*
 * Click handler for key slot 1 that works as a toggle. If the slot's label is shown, it hides it,
 * resets the button text and drops slot 1 from keyBindings. Otherwise it starts a key capture for
 * slot 1.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.TextView;

class ToggleItemListener implements View.OnClickListener {
    final JoystickSettingWindow outer;
    private final TextView view;
    private final TextView button;

    ToggleItemListener(JoystickSettingWindow window, TextView view, TextView button) {
        this.outer = window;
        this.view = view;
        this.button = button;
    }

    @Override public void onClick(View view) {
        if(this.view.getVisibility() == View.VISIBLE) {
            this.view.setVisibility(View.GONE);
            this.button.setText("添加");
            this.outer.keyBindings.remove(Integer.valueOf(1));
        }
        else {
            // The capture state is set before the overlay appears, and HideOverlayListener clears
            // the flag and hides the overlay again.
            this.outer.waitingKey = true;
            this.outer.pendingKeySlot = 1;
            this.outer.waitClickLayout.setVisibility(View.VISIBLE);
        }
    }
}
