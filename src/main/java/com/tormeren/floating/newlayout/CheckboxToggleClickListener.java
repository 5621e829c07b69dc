/*
 * Toggles a checkbox image whose checked state is kept in its Boolean tag, and writes a value into
 * the ExpandRelativeLayout stored under key 21 of the panel's layoutMap.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.Drawable2;

class CheckboxToggleClickListener implements View.OnClickListener {
    final KeySettingPanel owner;
    private final ImageView checkbox;

    CheckboxToggleClickListener(KeySettingPanel panel, ImageView imageView) {
        this.owner = panel;
        this.checkbox = imageView;
    }

    public void onClick(View v) {
        if (((Boolean) this.checkbox.getTag()).booleanValue()) {
            ((ExpandRelativeLayout) this.owner.layoutMap.get(Integer.valueOf(21))).setValue_3(1);
            this.checkbox.setTag(Boolean.valueOf(false));
            this.checkbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_no);
            return;
        }
        ((ExpandRelativeLayout) this.owner.layoutMap.get(Integer.valueOf(21))).setValue_3(0);
        this.checkbox.setTag(Boolean.valueOf(true));
        this.checkbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
    }
}
