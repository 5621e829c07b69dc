/*
 * Toggles the second checkbox on each click, keeping its Boolean tag and its background image in
 * step.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

import com.game.motionelf.Drawable2;

class SecondCheckboxListener implements View.OnClickListener {
    final MouseSettingWindow owner;

    SecondCheckboxListener(MouseSettingWindow window) {
        this.owner = window;
    }

    public void onClick(View view) {
        // The tag is the checked state that sendProfile reads as bit value 2; buildView seeds it
        // with false before this listener is attached, so the cast always finds a value.
        if((Boolean)this.owner.secondCheckbox.getTag()) {
            this.owner.secondCheckbox.setTag(false);
            this.owner.secondCheckbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_no);
        } else {
            this.owner.secondCheckbox.setTag(true);
            this.owner.secondCheckbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
        }

    }
}
