package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.Drawable2;

class CheckboxValue4Listener implements View.OnClickListener {
    private final ImageView checkbox;
    private final int index;
    final MacroSettingWindow panel;

    CheckboxValue4Listener(MacroSettingWindow macroSettingWindow, ImageView imageView, int i) {
        this.panel = macroSettingWindow;
        this.checkbox = imageView;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        // The checkbox tag holds its Boolean state and must be set before the first click. Checked
        // stores 2 in value_4; unchecked stores 0.
        if (((Boolean) this.checkbox.getTag()).booleanValue()) {
            this.panel.layoutMap.get(this.index).setValue_4(0);
            this.checkbox.setTag(false);
            this.checkbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_no);
            return;
        }
        this.panel.layoutMap.get(this.index).setValue_4(2);
        this.checkbox.setTag(true);
        this.checkbox.setBackgroundResource(Drawable2.floatingsetting_checkbox_yes);
    }
}
