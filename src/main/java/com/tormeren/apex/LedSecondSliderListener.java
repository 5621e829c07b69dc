/*
 * A seek bar listener that sets the LED color's brightness. It writes straight into the activity's
 * shared hue, saturation, brightness and rgb fields.
 */
package com.tormeren.apex;

import android.graphics.Color;
import android.widget.SeekBar;

class LedSecondSliderListener implements SeekBar.OnSeekBarChangeListener {
    final Apex_Activity_Setting_Led_Color activity;

    LedSecondSliderListener(Apex_Activity_Setting_Led_Color context) {
        this.activity = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100, so 40 gives brightness 0.4. rgb[0..2] is then rebuilt from
        // hue, saturation and brightness and shown in the preview.
        this.activity.brightness = progress / 100.0f;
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
