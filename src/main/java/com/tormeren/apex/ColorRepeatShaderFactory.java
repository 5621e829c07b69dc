/*
 * Builds a diagonal gradient from opaque white to a caller-chosen color each time the owning
 * drawable is resized; LedColorSeekListener creates a new one on every hue change to paint the
 * saturation bar's track.
 */
package com.tormeren.apex;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class ColorRepeatShaderFactory extends ShapeDrawable.ShaderFactory {
	private final int color;
	final LedColorSeekListener listener;
	
	ColorRepeatShaderFactory(LedColorSeekListener listener1, int color) {
		listener = listener1;
		this.color = color;
	}
	

	@Override
	public Shader resize(int width, int height) {
		int[] colors = new int[] {0xFFFFFFFF, color};
		LinearGradient  linearGradient = new LinearGradient(0,0,width,height,colors,null,Shader.TileMode.REPEAT);
		return linearGradient;
	}
}
