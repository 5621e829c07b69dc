/*
 * Holds process-wide screen figures that start at a 1280x720 default, are recomputed by
 * updateMetrics from a WindowManager's default display, and are read by scaled and the TV layouts.
 * scale is the longer side divided by 1280, so values written for a 1280-wide screen follow the
 * real width.
 */
package com.tormeren.floating.layout;

import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenMetrics {
    public static float densityScale = 1.0f;
    public static float fontScale = 1.0f;
    public static int referenceShortSide = 720;
    public static float scale = 1.0f;
    public static float screenDpi = 160.0f;
    public static int screenHeight = 720;
    public static int screenWidth = 1280;

    /**
     * Truncates toward zero: at scale 1.5, 100 becomes 150 and 3 becomes 4.
     */
    public static int scaled(int dimension) {
        return (int) (((float) dimension) * scale);
    }

    public static void updateMetrics(WindowManager windowManager) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        if (Build.VERSION.SDK_INT >= 17) {
            Point point = new Point();
            try {
                windowManager.getDefaultDisplay().getSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            } catch (NoSuchMethodError exception) {
                // Used when getSize is missing at runtime.
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            }
        } else {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }
        // keep the width as the longer side
        if (screenWidth < screenHeight) {
            int tmp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tmp;
        }
        screenDpi = (float) displayMetrics.densityDpi;
        // Example: 1080x1920 is swapped to 1920x1080, giving scale 1.5; at 480 dpi densityScale is
        // 1.5 * 160 / 480 = 0.5.
        scale = ((1.0f * ((float) screenWidth)) * 1.0f) / 1280.0f;
        densityScale = (scale * (1.0f * 160.0f)) / screenDpi;
    }
}
