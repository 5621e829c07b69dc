/*
 * Button that paints its own two-layer rounded background, with one look when touched and another
 * when not, and ignores background setters. setTouch picks the look and redraws. onMeasure stores
 * width and height for onDraw, which paints the shapes before Button draws the text over them.
 */
package com.game.motionelf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.R;

public class SuperButton extends Button {
    private Context context;
    private int width;
    private int height;
    private Paint paint;
    private boolean touched = false;


    /**
     * EXACTLY (the default branch) takes the spec size. AT_MOST caps the suggestion: size 200 with
     * suggestion 80 gives 80, and size 50 gives 50. UNSPECIFIED keeps the suggestion.
     */
    private int measureDimension(int spec, int suggest) {
        int size = View.MeasureSpec.getSize(spec);
        switch (View.MeasureSpec.getMode(spec)) {
            case MeasureSpec.AT_MOST:
                suggest = Math.min(size, suggest);
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            default:
                suggest = size;
                break;
        }
        return suggest;
    }

    private void init(Context c) {
        paint = new Paint();
        context = c;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        if (touched) {
            // Touched: with scale 2 and height 60, the lower layer spans 6 to 60 and the upper 6
            // to 56, leaving a 4 px band at the bottom.
            paint.setColor(context.getResources().getColor(R.color.color_6));
            RectF rect = new RectF(0, 3 * ScreenMetrics.scale, width, height);
            canvas.drawRoundRect(rect, 10, 10, paint);

            paint.setColor(context.getResources().getColor(R.color.pro_blue));
            rect = new RectF(0, 3 * ScreenMetrics.scale, width, height - 2 * ScreenMetrics.scale);
            canvas.drawRoundRect(rect, 10, 10, paint);
            setTextColor(context.getResources().getColor(R.color.pro_white));
        } else {
            // Untouched: both layers start at the top and the upper stops 5 × scale short, for
            // example a 10 px band at scale 2.
            paint.setColor(context.getResources().getColor(R.color.color_5));
            RectF rect = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rect, 10, 10, paint);

            paint.setColor(context.getResources().getColor(R.color.color_4));
            rect = new RectF(0, 0, width, height - 5 * ScreenMetrics.scale);
            canvas.drawRoundRect(rect, 10, 10, paint);
            setTextColor(context.getResources().getColor(R.color.pro_black));
        }
        // Called last so the button text is painted over the shapes.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the real measured size first; width and height come from the suggested
        // minimums against the specs and may differ from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mMinWidth = getSuggestedMinimumWidth();
        int mMinHeight = getSuggestedMinimumHeight();
        width = measureDimension(widthMeasureSpec, mMinWidth);
        height = measureDimension(heightMeasureSpec, mMinHeight);
        Log.e("mydatatest", "mWidth:" + width + "mHeight:" + height);
    }

    public SuperButton(Context context) {
        super(context);
        init(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Background resources are ignored, so onDraw's shapes stay the only background.
     */
    @Override
    public void setBackgroundResource(int resid) {

    }

    @Override
    public void setBackground(Drawable background) {

    }

    /**
     * invalidate so onDraw repaints in the new state.
     */
    public void setTouch(boolean touched) {
        this.touched = touched;
        invalidate();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

}
