/*
 * A ShapeDrawable shader factory that paints a diagonal linear gradient ending in a fixed color.
 */
package com.tormeren.apex;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    private final int endColor;
    final LedColorSeekListener screen;

    GradientShaderFactory(LedColorSeekListener ledColorScreen, int endColor) {
        this.screen = ledColorScreen;
        this.endColor = endColor;
    }

    /**
     * The gradient is rebuilt on each resize. It runs from opaque black (-16777216, or 0xFF000000)
     * at the top left to endColor at the bottom right, and CLAMP holds the end colors beyond.
     */
    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0.0f, 0.0f, width, height, new int[]{-16777216, this.endColor}, null, Shader.TileMode.CLAMP);
    }
}
