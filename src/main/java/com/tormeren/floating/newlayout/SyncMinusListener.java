package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

/**
 * Decrements the primary seek bar and mirrors the new value into the linked
 * seek bar when the layout is locked.
 */
class SyncMinusListener implements View.OnClickListener {

    final JoystickSettingWindow owner;
    private final SeekBar primaryBar;
    private final ExpandRelativeLayout layout;
    private final SeekBar linkedBar;

    SyncMinusListener(JoystickSettingWindow owner,
                      SeekBar primaryBar,
                      ExpandRelativeLayout layout,
                      SeekBar linkedBar) {
        this.owner = owner;
        this.primaryBar = primaryBar;
        this.layout = layout;
        this.linkedBar = linkedBar;
    }

    @Override
    public void onClick(View v) {
        // Stops at zero so progress never goes negative. When the layout is locked, the linked bar
        // takes the new value, so both bars stay equal.
        if (primaryBar.getProgress() > 0) {
            primaryBar.setProgress(primaryBar.getProgress() - 1);

            if (layout.getLocking()) {
                linkedBar.setProgress(primaryBar.getProgress());
            }
        }
    }
}
