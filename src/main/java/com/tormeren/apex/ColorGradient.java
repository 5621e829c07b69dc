/*
 * Maps a value from 0 to 1 onto an eight-stop color gradient: colorAt finds the two stops around
 * the value, and blendColor mixes their colors by where the value falls between them.
 */
package com.tormeren.apex;

import android.graphics.Color;

public class ColorGradient
{
    public static final int[] colors;
    public static final float[] stops;
    private int[] colorTable;
    private float[] stopTable;

    static
    {
        // The first and last colors are equal, so the gradient ends where it starts.
        colors = new int[] { -65536, -33024, -256, -16711936, -16711681, -16776961, -7667457, -65536 };
        stops = new float[]{ 0.0f, 0.14f, 0.28f, 0.43f, 0.57f, 0.71f, 0.86f, 1.0f };
    }

    public ColorGradient()
    {
        this.colorTable = ColorGradient.colors;
        this.stopTable = ColorGradient.stops;
    }

    public float inverseLerp(final float n, final float n2, final float n3)
    {
        return (n - n2) / (n3 - n2);
    }

    /**
     * Example: 0.21 first meets stop 0.28 at index 2, so t = (0.21 - 0.14) / (0.28 - 0.14) = 0.5
     * and colors 1 and 2 are mixed equally. Values at or below 0 give the first color, and -1 is
     * reached only when no comparison holds, as for NaN.
     */
    public int colorAt(final float n)
    {
        if (n >= 1.0f)
        {
            return this.colorTable[this.colorTable.length - 1];
        }
        for (int i = 0; i < this.stopTable.length; ++i)
        {
            if (n <= this.stopTable[i])
            {
                if (i == 0)
                {
                    return this.colorTable[0];
                }
                final float inverseLerp = this.inverseLerp(n, this.stopTable[i - 1], this.stopTable[i]);
                return this.blendColor(this.colorTable[i - 1], this.colorTable[i], inverseLerp);
            }
        }
        return -1;
    }

    /**
     * Mixes each channel linearly, rounds by adding 0.5 and forces alpha to 255. Example: red 0 to
     * 255 at 0.5 gives 128.
     */
    public int blendColor(final int n, final int n2, final float n3)
    {
        final int red = Color.red(n);
        final int blue = Color.blue(n);
        final int green = Color.green(n);
        final int red2 = Color.red(n2);
        final int blue2 = Color.blue(n2);
        final int green2 = Color.green(n2);
        return Color.argb(255, (int)(red + ((red2 - red) * n3 + 0.5)), (int)((green2 - green) * n3 + 0.5 + green),  (int)((blue2 - blue) * n3 + 0.5 + blue));
    }
}
