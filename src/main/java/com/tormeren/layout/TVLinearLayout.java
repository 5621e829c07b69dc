/*
 * After inflation, rescales this layout by ScreenMetrics.scale. This covers its own padding and
 * each direct child's padding and text size, plus the child's positive width, height and margins.
 * Each value is multiplied and then truncated to int, so a padding of 15 with scale 1.5 becomes
 * 22. Only direct children are changed.
 */
package com.tormeren.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeren.floating.layout.ScreenMetrics;

public class TVLinearLayout extends LinearLayout {

	public TVLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TVLinearLayout(Context context) {
		super(context);
	}
	
	public TVLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int scaleDimension(int value) {
		return (int) (ScreenMetrics.scale * value);
	}

	/**
	 * Not idempotent: each call multiplies again, so calling it after onFinishInflate has already
	 * run scales twice.
	 */
	public void scaleChildren(LinearLayout group) {
		group.setPadding(scaleDimension(group.getPaddingLeft()), scaleDimension(group.getPaddingTop()), scaleDimension(group.getPaddingRight()), scaleDimension(group.getPaddingBottom()));
		int count = group.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = group.getChildAt(i);
			child.setPadding(scaleDimension(child.getPaddingLeft()), scaleDimension(child.getPaddingTop()), scaleDimension(child.getPaddingRight()), scaleDimension(child.getPaddingBottom()));
			// The cast requires every child to carry LinearLayout.LayoutParams, which children
			// inflated into this layout have.
			LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
			// Button and EditText both extend TextView, so the cast is valid. getTextSize returns
			// pixels, which is why the new size is set in COMPLEX_UNIT_PX.
			if (child instanceof TextView || child instanceof Button || child instanceof EditText) {
				TextView textView = (TextView) child;
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * ScreenMetrics.scale);
			}
			// Checking for positive values leaves MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero
			// untouched, since scaling those special values would break them.
			if (layoutParams.width > 0) {
				layoutParams.width = scaleDimension(layoutParams.width);
			}
			if (layoutParams.height > 0) {
				layoutParams.height = scaleDimension(layoutParams.height);
			}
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
		super.onFinishInflate();
		scaleChildren(this);
	}

}
