/*
 * RelativeLayout variant, built on ExpandRelativeLayout, that once inflated from XML multiplies
 * its own padding and its direct children's padding, text sizes, explicit sizes and positive
 * margins by ScreenMetrics.scale. The scale must be set by ScreenMetrics.updateMetrics before
 * inflation; until then it is 1 and nothing changes.
 */
package com.tormeren.floating.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeren.floating.newlayout.ExpandRelativeLayout;

/**
 * 伸展布局类
 */
public class TVRelativeLayout extends ExpandRelativeLayout {
    public TVRelativeLayout(Context context) {
        super(context);
    }

    public TVRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 缩放长度
     * @param value
     * @return
     */
    private int scaleDimension(int value) {
        // The product is truncated toward zero, e.g. 7 at scale 1.5 gives 10.
        return (int) (value * ScreenMetrics.scale);
    }

    /**
     * Visits direct children only and compounds on every call, since it multiplies the current
     * values again, so it is meant to run once per layout, as onFinishInflate does.
     */
    public void scaleLayout(RelativeLayout view) {
        int index;
        view.setPadding(scaleDimension(view.getPaddingLeft()), scaleDimension(view.getPaddingTop()), scaleDimension(view.getPaddingRight()), scaleDimension(view.getPaddingBottom()));
        int childCount = view.getChildCount();
        for (index = 0; index < childCount; index++) {
            View childView = view.getChildAt(index);
            childView.setPadding(scaleDimension(childView.getPaddingLeft()), scaleDimension(childView.getPaddingTop()), scaleDimension(childView.getPaddingRight()), scaleDimension(childView.getPaddingBottom()));
            // Children of a RelativeLayout carry RelativeLayout.LayoutParams, which hold the
            // margins read below.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childView.getLayoutParams();
            if ((childView instanceof TextView) || (childView instanceof Button) || (childView instanceof EditText)) {
                TextView tv = (TextView) childView;
                // Pixel unit 0 applied to the current pixel size keeps the result in px: 24 px at
                // scale 0.75 becomes 18 px.
                tv.setTextSize(0, tv.getTextSize() * ScreenMetrics.scale);
            }
            // Positive values only, so MATCH_PARENT, WRAP_CONTENT and zero keep their meaning.
            if (layoutParams.width > 0) {
                layoutParams.width = scaleDimension(layoutParams.width);
            }
            if (layoutParams.height > 0) {
                layoutParams.height = scaleDimension(layoutParams.height);
            }
            // Non-positive margins, including negative offsets, are kept unscaled.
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
        // The superclass finishes first, then the XML children already added are scaled; views
        // added afterwards are not.
        super.onFinishInflate();
        scaleLayout(this);
    }
}
