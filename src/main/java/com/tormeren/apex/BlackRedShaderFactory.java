/*
 * Supplies a drawable's shader: each time the drawable is sized, resize builds a black-to-red
 * linear gradient running diagonally from its top-left to its bottom-right corner.
 */
package com.tormeren.apex;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class BlackRedShaderFactory extends ShapeDrawable.ShaderFactory {
	final Apex_Activity_Setting_Led_Color activity;
	
	BlackRedShaderFactory(Apex_Activity_Setting_Led_Color activity1) {
		activity = activity1;
	}

	@Override
	public Shader resize(int width, int height) {
		int[] colors = new int[] {0xFF000000, 0xFFFF0000};
		// CLAMP holds black and red beyond the two corner points.
		LinearGradient  linearGradient = new LinearGradient(0,0,width,height,colors,null,Shader.TileMode.CLAMP);
		return linearGradient;
	}
	
	
}
