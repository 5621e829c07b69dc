/*
 * Keeps a public flag that records whether a measure pass has run since the last layout. onMeasure
 * sets it to true before delegating to GridView, and onLayout clears it before delegating. Callers
 * can read it to tell these two phases apart.
 */
package com.tormeren.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	public MyGridView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	// true while a measure pass is running, reset on layout
	public boolean flag;

	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		this.flag = false;
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.flag = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
