/*
 * Draws blue expanding, fading circles centred in the view and redraws itself about every 16 ms.
 * onSizeChanged resets the ring list and the size limits, and onDraw advances and draws the rings.
 */
package com.tormeren.apex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Blue rings that grow from the centre and fade out at the edge; a new ring starts whenever the
 * newest one has grown by a ring spacing.
 */
public class Apex_MyWaterWaveView_Blue extends View
{
    float waveWidth = 3.0f;
    int waveColor = Color.BLUE;
    private float maxRadius;
    private float spacing;
    private final List<BlueWave> waves = new ArrayList<BlueWave>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Apex_MyWaterWaveView_Blue(final Context context)
    {
        super(context);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    public Apex_MyWaterWaveView_Blue(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 300 by 200 view, maxRadius is 100 and spacing about 33.3; clearing the list
        // restarts the rings at the new size.
        this.maxRadius = Math.min(w, h) / 2.0f;
        this.spacing = this.maxRadius / 3.0f;
        this.waves.clear();
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);
        // Nothing is drawn or scheduled until the view has a non-zero size.
        if (this.maxRadius <= 0)
        {
            return;
        }
        if (this.waves.isEmpty() || this.waves.get(this.waves.size() - 1).radius >= this.spacing)
        {
            this.waves.add(new BlueWave(this));
        }
        // Walking from the end lets remove(i) drop a ring without skipping the next one; each
        // frame grows every ring by 1 px.
        for (int i = this.waves.size() - 1; i >= 0; --i)
        {
            final BlueWave wave = this.waves.get(i);
            wave.radius += 1.0f;
            if (wave.radius > this.maxRadius)
            {
                this.waves.remove(i);
                continue;
            }
            // Fully opaque at the centre, invisible at the edge.
            final int alpha = (int) (255 * (1.0f - wave.radius / this.maxRadius));
            // setColor also sets the alpha from the colour, so setAlpha must follow it; at radius
            // 50 of 100 the alpha is 127.
            this.paint.setColor(wave.color);
            this.paint.setAlpha(alpha);
            this.paint.setStrokeWidth(wave.width);
            canvas.drawCircle(this.getWidth() / 2.0f, this.getHeight() / 2.0f, wave.radius, this.paint);
        }
        // onDraw schedules its own next frame, so the animation keeps going while the view is
        // drawn.
        this.postInvalidateDelayed(16);
    }
}
