package com.tormeren.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context, AttributeSet attributeSet, int paramInt) {
		super(context, attributeSet, paramInt);
	}

	public MyGridView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	// true while a measure pass is running, reset on layout
	public boolean flag;

	@Override
	protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2,
			int paramInt3, int paramInt4) {
		// Cleared before the super call, so anything the grid runs during layout already sees
		// false.
		this.flag = false;
		super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
	}

	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
		// Set before the super call, so code the grid runs while measuring sees true.
		this.flag = true;
		super.onMeasure(paramInt1, paramInt2);
	}
}
