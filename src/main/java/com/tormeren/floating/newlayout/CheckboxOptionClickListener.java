/*
 * Toggles a checkbox image whose checked state is kept in its Boolean tag. It writes the matching
 * value into the ExpandRelativeLayout stored under key 35 of the panel's layoutMap: 1 when
 * unchecking and 17 when checking.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.Drawable2;

class CheckboxOptionClickListener implements View.OnClickListener {
    final KeySettingPanel owner;
    private final ImageView checkbox;

    CheckboxOptionClickListener(KeySettingPanel panel, ImageView checkboxView) {
        this.owner = panel;
        this.checkbox = checkboxView;
    }

    public void onClick(View v) {
        // The tag must hold a Boolean before the first click, or this cast throws.
        if (((Boolean) this.checkbox.getTag()).booleanValue()) {
            ((ExpandRelativeLayout) this.owner.layoutMap.get(Integer.valueOf(35))).setValue_3(1);
            this.checkbox.setTag(Boolean.valueOf(false));
            this.checkbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_no);
            return;
        }
        ((ExpandRelativeLayout) this.owner.layoutMap.get(Integer.valueOf(35))).setValue_3(17);
        this.checkbox.setTag(Boolean.valueOf(true));
        this.checkbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
    }
}
