/*
 * Reacts to the hue seek bar: it stores the hue, converts hue, saturation and brightness to RGB
 * for the preview swatch, then repaints the saturation and brightness bars with gradients built
 * from the model color at the same relative position.
 */
package com.tormeren.apex;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.SeekBar;

class LedColorSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Apex_Activity_Setting_Led_Color activity;
	
	LedColorSeekListener(Apex_Activity_Setting_Led_Color activity1) {
		activity = activity1;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
				activity.hue = progress;
				activity.rgb = activity.hsvToRgb(activity.hue, activity.saturation, activity.brightness);
				activity.colorPreview.setBackgroundColor(Color.rgb(activity.rgb[0], activity.rgb[1], activity.rgb[2]));
				// The position is a fraction of the bar's range: with a maximum of 360, progress
				// 90 gives 0.25.
				float step = (float) progress / activity.hueSeekBar.getMax();
				int refreshColor = activity.colorModel.colorAt(step);
				
				PaintDrawable drawable = new PaintDrawable(); 
		        drawable.setShape(new RectShape()); 
		        drawable.setCornerRadius(10f); 
		        drawable.setShaderFactory(new ColorRepeatShaderFactory(this,refreshColor)); 
		        // A fresh drawable starts with empty bounds, so the previous drawable's bounds are
		        // read before the swap and applied to the replacement.
		        Rect bounds = activity.saturationSeekBar.getProgressDrawable().getBounds(); 
		        activity.saturationSeekBar.setProgressDrawable(drawable); 
		        activity.saturationSeekBar.getProgressDrawable().setBounds(bounds);
		        
		        PaintDrawable drawable2 = new PaintDrawable();
		        drawable2.setShape(new RectShape()); 
		        drawable2.setCornerRadius(10f); 
		        // The brightness bar gets a GradientShaderFactory built from the same color, while
		        // the saturation bar fades from white to it.
		        drawable2.setShaderFactory(new GradientShaderFactory(this, refreshColor)); 
		        bounds = activity.brightnessSeekBar.getProgressDrawable().getBounds(); 
		        activity.brightnessSeekBar.setProgressDrawable(drawable2); 
		        activity.brightnessSeekBar.getProgressDrawable().setBounds(bounds);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
