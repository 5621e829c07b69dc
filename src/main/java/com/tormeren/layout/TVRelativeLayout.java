/*
 * When inflation finishes, multiplies this RelativeLayout's own padding by ScreenMetrics.scale,
 * along with each direct child's padding, text size, positive size and margins. Results are
 * truncated, so a width of 101 at scale 0.5 becomes 50. Subclasses such as TVItemContainer inherit
 * this scaling.
 */
package com.tormeren.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeren.floating.layout.ScreenMetrics;

public class TVRelativeLayout extends RelativeLayout {

	public TVRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TVRelativeLayout(Context context) {
		super(context);
	}
	
	public TVRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int scaleDimension(int value) {
		return (int) (ScreenMetrics.scale * value);
	}

	/**
	 * Each call scales again from the current values, so it must run only once per layout, as
	 * onFinishInflate does.
	 */
	public void scaleChildren(RelativeLayout group) {
		group.setPadding(scaleDimension(group.getPaddingLeft()), scaleDimension(group.getPaddingTop()), scaleDimension(group.getPaddingRight()), scaleDimension(group.getPaddingBottom()));
		int count = group.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = group.getChildAt(i);
			child.setPadding(scaleDimension(child.getPaddingLeft()), scaleDimension(child.getPaddingTop()), scaleDimension(child.getPaddingRight()), scaleDimension(child.getPaddingBottom()));
			// A child without RelativeLayout.LayoutParams would make this cast throw. Children
			// inflated into this layout always have them.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child.getLayoutParams();
			// The TextView check alone matches Button and EditText too. The pixel size is
			// multiplied and set back in pixel units, so 20px at scale 1.5 becomes 30px.
			if (child instanceof TextView || child instanceof Button || child instanceof EditText) {
				TextView textView = (TextView) child;
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * ScreenMetrics.scale);
			}
			// Only positive values are scaled, so MATCH_PARENT, WRAP_CONTENT and zero keep their
			// meaning. Zero padding needs no check because scaling zero gives zero.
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
