/*
 * Supplies a shader that, whenever the drawable is resized, paints a white-to-red linear gradient
 * from its top-left to its bottom-right corner, holding the end colors beyond them.
 */
package com.tormeren.apex;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class WhiteRedShaderFactory extends ShapeDrawable.ShaderFactory {
	final Apex_Activity_Setting_Led_Color activity;
	
	WhiteRedShaderFactory(Apex_Activity_Setting_Led_Color activity1) {
		activity = activity1;
	}

	@Override
	public Shader resize(int width, int height) {
		int[] colors = new int[] {0xFFFFFFFF, 0xFFFF0000};
		LinearGradient  linearGradient = new LinearGradient(0,0,width,height,colors,null,Shader.TileMode.CLAMP);
		return linearGradient;
	}

}
