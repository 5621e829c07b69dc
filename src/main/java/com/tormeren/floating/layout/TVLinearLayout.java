/*
 * LinearLayout that, once inflated from XML, multiplies its own padding and its direct children's
 * padding, text sizes, explicit sizes and positive margins by ScreenMetrics.scale. The result
 * depends on updateMetrics having run before inflation; at the default scale of 1, everything
 * stays as inflated.
 */
package com.tormeren.floating.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TVLinearLayout extends LinearLayout {
    public TVLinearLayout(Context context) {
        super(context);
    }

    public TVLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int scaleDimension(int value) {
        return (int) (ScreenMetrics.scale * value);
    }

    /**
     * Visits direct children only, leaving grandchildren untouched. Each call multiplies again, so
     * two calls at scale 1.5 turn a padding of 10 into 15 and then 22.
     */
    public void scaleLayout(LinearLayout view) {
        int index;
        view.setPadding(scaleDimension(view.getPaddingLeft()), scaleDimension(view.getPaddingTop()), scaleDimension(view.getPaddingRight()), scaleDimension(view.getPaddingBottom()));
        int childCount = view.getChildCount();
        for (index = 0; index < childCount; index++) {
            View childView = view.getChildAt(index);
            childView.setPadding(scaleDimension(childView.getPaddingLeft()), scaleDimension(childView.getPaddingTop()), scaleDimension(childView.getPaddingRight()), scaleDimension(childView.getPaddingBottom()));
            // The cast expects LinearLayout.LayoutParams, which children of a LinearLayout carry.
            LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();
            if ((childView instanceof TextView) || (childView instanceof Button) || (childView instanceof EditText)) {
                TextView tv = (TextView) childView;
                // Unit 0 is COMPLEX_UNIT_PX and getTextSize returns pixels, so 20 px at scale 1.5
                // becomes 30 px.
                tv.setTextSize(0, tv.getTextSize() * ScreenMetrics.scale);
            }
            // Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 keep
            // their meaning.
            if (layoutParams.width > 0) {
                layoutParams.width = scaleDimension(layoutParams.width);
            }
            if (layoutParams.height > 0) {
                layoutParams.height = scaleDimension(layoutParams.height);
            }
            // Zero and negative margins are left unchanged.
            if (layoutParams.leftMargin > 0) {
                layoutParams.leftMargin = scaleDimension(layoutParams.leftMargin);
            }
            if (layoutParams.rightMargin > 0) {
                layoutParams.rightMargin = scaleDimension(layoutParams.rightMargin);
            }
            if (layoutParams.topMargin > 0) {
                layoutParams.topMargin = scaleDimension(layoutParams.topMargin);
            }
            if (layoutParams.bottomMargin > 0) {
                layoutParams.bottomMargin = scaleDimension(layoutParams.bottomMargin);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // Runs after the XML children have been added, so all of them are covered; children added
        // later in code are not scaled.
        super.onFinishInflate();
        scaleLayout(this);
    }
}
