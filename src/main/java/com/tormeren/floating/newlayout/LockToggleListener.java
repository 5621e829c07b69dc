/*
 * Click handler that toggles the lock flag of an expandable layout and swaps the lock icon to
 * match. Locking first copies the second bar's progress onto the first, so both bars start equal.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.game.motionelf.Drawable2;

class LockToggleListener implements View.OnClickListener {
    final JoystickSettingWindow outer;
    private final ImageView icon;
    private final SeekBar bar;
    private final SeekBar bar1;
    private final ExpandRelativeLayout layout;

    LockToggleListener(JoystickSettingWindow joystickSetting, ExpandRelativeLayout expandLayout, ImageView lockIcon, SeekBar leftBar, SeekBar rightBar) {
        this.outer = joystickSetting;
        this.layout = expandLayout;
        this.icon = lockIcon;
        this.bar = leftBar;
        this.bar1 = rightBar;
    }

    @Override public void onClick(View v) {
        if(layout.getLocking()) {
            icon.setBackgroundResource(Drawable2.floatingsetting_notlocking);
            layout.setLocking(false);
        } else {
            // The copy happens before the flag is set, so the bars are equal at the moment locking
            // begins. The sync listeners then keep them in step while the lock stays on. Unlocking
            // leaves both bars where they are.
            bar.setProgress(bar1.getProgress());
            icon.setBackgroundResource(Drawable2.floatingsetting_locking);
            layout.setLocking(true);
        }
    }
}
