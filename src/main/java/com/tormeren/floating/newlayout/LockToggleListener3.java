package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.game.motionelf.Drawable2;

class LockToggleListener3 implements View.OnClickListener {
    private final ExpandRelativeLayout layout;
    private final ImageView lockIcon;
    private final SeekBar seekBar1;
    private final SeekBar seekBar2;
    final MacroSettingWindow panel;

    LockToggleListener3(MacroSettingWindow macroSettingWindow, ExpandRelativeLayout expandRelativeLayout, ImageView imageView, SeekBar seekBar, SeekBar seekBar2) {
        this.panel = macroSettingWindow;
        this.layout = expandRelativeLayout;
        this.lockIcon = imageView;
        this.seekBar1 = seekBar;
        this.seekBar2 = seekBar2;
    }

    @Override
    public void onClick(View v) {
        // Unlocking changes only the icon and the flag.
        if (this.layout.getLocking()) {
            this.lockIcon.setBackgroundResource(Drawable2.floatingsetting_notlocking);
            this.layout.setLocking(false);
            return;
        }
        // seekBar1 is matched to seekBar2 before the flag is set. Any listener on seekBar1
        // therefore still sees the unlocked state and does not write back.
        this.seekBar1.setProgress(this.seekBar2.getProgress());
        this.lockIcon.setBackgroundResource(Drawable2.floatingsetting_locking);
        this.layout.setLocking(true);
    }
}
