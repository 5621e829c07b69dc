/*
 * Toggles the first checkbox on each click, keeping its Boolean tag and its background image in
 * step.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.Drawable2;

class FirstCheckboxListener implements View.OnClickListener {
    final MouseSettingWindow owner;

    FirstCheckboxListener(MouseSettingWindow window) {
        this.owner = window;
    }

    public void onClick(View view) {
        // The tag is the checked state that sendProfile reads; buildView seeds it with false
        // before this listener is attached, so the cast always finds a value.
        if((Boolean)this.owner.firstCheckbox.getTag()) {
            this.owner.firstCheckbox.setTag(false);
            this.owner.firstCheckbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_no);
        } else {
            this.owner.firstCheckbox.setTag(true);
            this.owner.firstCheckbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
        }

    }
}
