/*
 * Builds a diagonal rainbow gradient from the drawable's top-left to its bottom-right corner each
 * time it is resized.
 */
package com.tormeren.apex;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class RainbowShaderFactory extends ShapeDrawable.ShaderFactory {
	final Apex_Activity_Setting_Led_Color activity;
	
	RainbowShaderFactory(Apex_Activity_Setting_Led_Color activity1) {
		activity = activity1;
	}

	@Override
	public Shader resize(int width, int height) {
		// With null positions the eight colors are spaced evenly, one seventh apart, and red
		// appears at both ends.
		int[] colors = new int[] {0xFFFF0000, 0xFFFF7F00, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF,
				0xFF8B00FF, 0xFFFF0000};
		LinearGradient  linearGradient = new LinearGradient(0,0,width,height,colors,null,Shader.TileMode.CLAMP);
		return linearGradient;
	}
}
