/*
 * A seek bar listener that sets the LED color's saturation. It writes straight into the activity's
 * shared hue, saturation, brightness and rgb fields.
 */
package com.tormeren.apex;

import android.graphics.Color;
import android.widget.SeekBar;

class LedFirstSliderListener implements SeekBar.OnSeekBarChangeListener {
    final Apex_Activity_Setting_Led_Color activity;

    LedFirstSliderListener(Apex_Activity_Setting_Led_Color context) {
        this.activity = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100, so 75 gives saturation 0.75. The preview color is then
        // recomputed from all three HSV fields.
        this.activity.saturation = progress / 100.0f;
        this.activity.rgb = Apex_Activity_Setting_Led_Color.hsvToRgb(this.activity.hue, this.activity.saturation, this.activity.brightness);
        this.activity.colorPreview.setBackgroundColor(Color.rgb(this.activity.rgb[0], this.activity.rgb[1], this.activity.rgb[2]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
